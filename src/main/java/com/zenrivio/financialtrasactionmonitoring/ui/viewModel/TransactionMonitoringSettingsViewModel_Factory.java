/*
 * Builds TransactionMonitoringSettingsViewModel instances for Dagger. get reads the Application
 * and AppStateManager providers and passes both values to newInstance, which calls the view
 * model's constructor. create wraps the providers, and newInstance can be called directly when
 * both values are already in hand.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransactionMonitoringSettingsViewModel_Factory implements Factory<TransactionMonitoringSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public TransactionMonitoringSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public TransactionMonitoringSettingsViewModel get() {
    // Each call reads both providers and constructs a new view model; nothing is cached here.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static TransactionMonitoringSettingsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new TransactionMonitoringSettingsViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static TransactionMonitoringSettingsViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    // Arguments go to the constructor in the order application, then app state manager.
    return new TransactionMonitoringSettingsViewModel(application, appStateManager);
  }
}
