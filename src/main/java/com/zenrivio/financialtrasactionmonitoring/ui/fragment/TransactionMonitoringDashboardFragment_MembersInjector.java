/*
 * Injects the ViewModelProvider.Factory and AppStateManager fields of a
 * TransactionMonitoringDashboardFragment. create wraps two providers; injectMembers pulls a value
 * from each and routes it through a static setter that assigns the field. Since only injection
 * sets these fields, the dashboard must be injected before it builds its view models or touches
 * app state.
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
public final class TransactionMonitoringDashboardFragment_MembersInjector implements MembersInjector<TransactionMonitoringDashboardFragment> {
  /**
   * Held for the injector's lifetime and queried once per injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public TransactionMonitoringDashboardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<TransactionMonitoringDashboardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new TransactionMonitoringDashboardFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(TransactionMonitoringDashboardFragment instance) {
    // The fields are filled in a fixed order: the view-model factory first, then the app state
    // manager.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringDashboardFragment.mViewModelFactory")
  public static void injectMViewModelFactory(TransactionMonitoringDashboardFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Direct field assignment, so the field must be reachable from this package.
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringDashboardFragment.mAppStateManager")
  public static void injectMAppStateManager(TransactionMonitoringDashboardFragment instance,
      AppStateManager mAppStateManager) {
    // No null check is done; the provider's value is stored unchanged.
    instance.mAppStateManager = mAppStateManager;
  }
}
