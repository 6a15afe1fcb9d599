/*
 * Injects two fields into a PhoneNumberPermissionFragment: a ViewModelProvider.Factory and a
 * PermissionUtils. The injector holds one Provider for each. injectMembers fetches both and hands
 * each value to its own static setter. The setters are also public, so a caller can set either
 * field alone with a value it already holds.
 */
package com.android.mcafee.activation.phonenumberverification;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PhoneNumberPermissionFragment_MembersInjector implements MembersInjector<PhoneNumberPermissionFragment> {
  /**
   * Supplies the factory the fragment stores in viewModelFactory; a new get() is made for every
   * fragment injected.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the value assigned to the fragment's mPermissionUtils field.
   */
  private final Provider<PermissionUtils> mPermissionUtilsProvider;

  public PhoneNumberPermissionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
  }

  public static MembersInjector<PhoneNumberPermissionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider) {
    return new PhoneNumberPermissionFragment_MembersInjector(viewModelFactoryProvider, mPermissionUtilsProvider);
  }

  @Override
  public void injectMembers(PhoneNumberPermissionFragment instance) {
    // viewModelFactory is set before mPermissionUtils; the two assignments do not depend on each
    // other, but this is the order any side effects of the Providers' get() calls will follow.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, mPermissionUtilsProvider.get());
  }

  /**
   * Static field write with no null check, so a null from the Provider is stored as is.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.PhoneNumberPermissionFragment.mPermissionUtils")
  public static void injectMPermissionUtils(PhoneNumberPermissionFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.PhoneNumberPermissionFragment.viewModelFactory")
  public static void injectViewModelFactory(PhoneNumberPermissionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
