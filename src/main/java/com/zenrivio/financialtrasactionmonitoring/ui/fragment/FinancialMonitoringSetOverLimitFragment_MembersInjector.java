/*
 * Fills the view-model factory and app state manager fields of a
 * FinancialMonitoringSetOverLimitFragment. The constructor or create keeps two providers, and
 * injectMembers takes a value from each and hands it to a static setter that assigns the field
 * directly. Injection must run before the fragment reads either field, since nothing else sets
 * them here.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FinancialMonitoringSetOverLimitFragment_MembersInjector implements MembersInjector<FinancialMonitoringSetOverLimitFragment> {
  /**
   * Source of the ViewModelProvider.Factory that the fragment uses to obtain its view models; it
   * is read only inside injectMembers.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public FinancialMonitoringSetOverLimitFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<FinancialMonitoringSetOverLimitFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new FinancialMonitoringSetOverLimitFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  /**
   * The factory is injected first, then the app state manager, with one provider call each per
   * invocation.
   */
  @Override
  public void injectMembers(FinancialMonitoringSetOverLimitFragment instance) {
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.financialtrasactionmonitoring.ui.fragment.FinancialMonitoringSetOverLimitFragment.mViewModelFactory")
  public static void injectMViewModelFactory(FinancialMonitoringSetOverLimitFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Assigns whatever the provider returned with no check, so a null value is stored as is.
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.financialtrasactionmonitoring.ui.fragment.FinancialMonitoringSetOverLimitFragment.mAppStateManager")
  public static void injectMAppStateManager(FinancialMonitoringSetOverLimitFragment instance,
      AppStateManager mAppStateManager) {
    // The static setter lets callers inject this one field without building the injector.
    instance.mAppStateManager = mAppStateManager;
  }
}
