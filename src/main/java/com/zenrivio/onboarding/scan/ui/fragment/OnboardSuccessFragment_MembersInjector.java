/*
 * Fills the injectable fields of an OnboardSuccessFragment through Dagger. It holds the five
 * Provider instances given at construction. injectMembers asks each provider for a value and hands
 * it to a static setter that writes one field of the fragment. The static setters can also be
 * called on their own with a value already obtained. Until injection runs, none of these fields is
 * set by this class, so it has to happen before the fragment reads them.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OnboardSuccessFragment_MembersInjector implements MembersInjector<OnboardSuccessFragment> {
  /**
   * One provider per injected field, kept for the life of this injector and asked again on every
   * injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LedgerManager> mLedgerManagerProvider;

  private final Provider<AppStateManager> mAppStateManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<PermissionUtils> mPermissionUtilsProvider;

  public OnboardSuccessFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LedgerManager> mLedgerManagerProvider,
      Provider<AppStateManager> mAppStateManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mLedgerManagerProvider = mLedgerManagerProvider;
    this.mAppStateManagerProvider = mAppStateManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<OnboardSuccessFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LedgerManager> mLedgerManagerProvider,
      Provider<AppStateManager> mAppStateManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider) {
    return new OnboardSuccessFragment_MembersInjector(viewModelFactoryProvider, mLedgerManagerProvider, mAppStateManagerProvider, mFeatureManagerProvider, mPermissionUtilsProvider);
  }

  /**
   * Each provider's get() runs once per injection. Whether two fragments share an instance
   * therefore depends on how that type is bound, not on this class. Assignments follow the
   * provider order here, not the order of the setters below.
   */
  @Override
  public void injectMembers(OnboardSuccessFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMLedgerManager(instance, mLedgerManagerProvider.get());
    injectMAppStateManager(instance, mAppStateManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    injectMPermissionUtils(instance, mPermissionUtilsProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be reachable from this package; the
   * annotation records which field this setter fills.
   */
  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.mAppStateManager")
  public static void injectMAppStateManager(OnboardSuccessFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.mFeatureManager")
  public static void injectMFeatureManager(OnboardSuccessFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.mLedgerManager")
  public static void injectMLedgerManager(OnboardSuccessFragment instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.mPermissionUtils")
  public static void injectMPermissionUtils(OnboardSuccessFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(OnboardSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
