/*
 * Sets the viewModelFactory field of a VerifyTMobileErrorFragment. injectMembers takes one
 * ViewModelProvider.Factory from the stored Provider and passes it to the static
 * injectViewModelFactory, which assigns it to the fragment.
 */
package com.android.mcafee.activation.phonenumberverification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VerifyTMobileErrorFragment_MembersInjector implements MembersInjector<VerifyTMobileErrorFragment> {
  /**
   * Read afresh for each fragment passed to injectMembers.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VerifyTMobileErrorFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerifyTMobileErrorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VerifyTMobileErrorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyTMobileErrorFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.VerifyTMobileErrorFragment.viewModelFactory")
  public static void injectViewModelFactory(VerifyTMobileErrorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigned directly with no null check, so the field must be visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
