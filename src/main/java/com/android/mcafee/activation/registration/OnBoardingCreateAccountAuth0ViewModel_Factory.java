/*
 * Builds OnBoardingCreateAccountAuth0ViewModel objects from seven stored Providers, pulling one
 * value from each of them on every get call. Five of those values go to the view model's
 * constructor through newInstance. The other two, the user info provider and the module state
 * manager, are then written onto the finished object through
 * OnBoardingCreateAccountAuth0ViewModel_MembersInjector. Because of this order, the view model's
 * constructor runs before those two are set and cannot rely on them.
 */
package com.android.mcafee.activation.registration;

import android.app.Application;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingCreateAccountAuth0ViewModel_Factory implements Factory<OnBoardingCreateAccountAuth0ViewModel> {
  /**
   * Providers are held rather than values, so each get call asks every Provider again; whether
   * that yields a shared or a new object depends on the binding behind it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AuthOManager> authOManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  /**
   * Used only after construction, to set the user info provider on the finished instance.
   */
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  /**
   * Used only after construction as well, written last, after the user info provider.
   */
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public OnBoardingCreateAccountAuth0ViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AuthOManager> authOManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.authOManagerProvider = authOManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public OnBoardingCreateAccountAuth0ViewModel get() {
    // Arguments are evaluated left to right, so the five constructor dependencies are resolved
    // before the two injected ones; if any Provider throws, no instance is returned.
    OnBoardingCreateAccountAuth0ViewModel instance = newInstance(applicationProvider.get(), ledgerManagerProvider.get(), appStateManagerProvider.get(), authOManagerProvider.get(), productSettingsProvider.get());
    // Field injection has to follow construction because it writes onto the object that
    // newInstance has just returned.
    OnBoardingCreateAccountAuth0ViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    OnBoardingCreateAccountAuth0ViewModel_MembersInjector.injectMModuleStateManager(instance, moduleStateManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the Providers; nothing is resolved or built until get is called on the result.
   */
  public static OnBoardingCreateAccountAuth0ViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AuthOManager> authOManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new OnBoardingCreateAccountAuth0ViewModel_Factory(applicationProvider, ledgerManagerProvider, appStateManagerProvider, authOManagerProvider, productSettingsProvider, userInfoProviderProvider, moduleStateManagerProvider);
  }

  /**
   * Calls the constructor directly with values that are already resolved and skips both member
   * injections, so an instance made here gets no user info provider or module state manager from
   * this class.
   */
  public static OnBoardingCreateAccountAuth0ViewModel newInstance(Application application,
      LedgerManager ledgerManager, AppStateManager appStateManager, AuthOManager authOManager,
      ProductSettings productSettings) {
    return new OnBoardingCreateAccountAuth0ViewModel(application, ledgerManager, appStateManager, authOManager, productSettings);
  }
}
