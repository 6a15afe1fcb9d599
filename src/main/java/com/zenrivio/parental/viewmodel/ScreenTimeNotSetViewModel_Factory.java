/*
 * Builds ScreenTimeNotSetViewModel instances from an Application, an AppStateManager and a
 * ParentalControlsService, following Dagger's Factory contract. The constructor or create stores
 * the three providers. Each get() reads all three providers and passes the values to newInstance,
 * which calls the view model's constructor with the arguments in that order. newInstance can also
 * be called alone when the three values are already at hand.
 */
package com.zenrivio.parental.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.parental.networkservice.ParentalControlsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScreenTimeNotSetViewModel_Factory implements Factory<ScreenTimeNotSetViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ParentalControlsService> parentalControlsServiceProvider;

  public ScreenTimeNotSetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ParentalControlsService> parentalControlsServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.parentalControlsServiceProvider = parentalControlsServiceProvider;
  }

  @Override
  public ScreenTimeNotSetViewModel get() {
    // Builds a new view model on every call. The providers are read in the order application, app
    // state manager, service.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), parentalControlsServiceProvider.get());
  }

  /**
   * Does the same as the constructor; no provider is read until get() runs.
   */
  public static ScreenTimeNotSetViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ParentalControlsService> parentalControlsServiceProvider) {
    return new ScreenTimeNotSetViewModel_Factory(applicationProvider, appStateManagerProvider, parentalControlsServiceProvider);
  }

  public static ScreenTimeNotSetViewModel newInstance(Application application,
      AppStateManager appStateManager, ParentalControlsService parentalControlsService) {
    return new ScreenTimeNotSetViewModel(application, appStateManager, parentalControlsService);
  }
}
