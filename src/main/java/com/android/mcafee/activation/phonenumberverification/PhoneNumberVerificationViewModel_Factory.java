/*
 * Builds PhoneNumberVerificationViewModel instances from five dependencies: Application,
 * AppStateManager, ISPSdk, CommonPhoneUtils and ModuleStateManager. Each get() call pulls one
 * value from every stored Provider and passes them to newInstance, which calls the constructor. No
 * instance is cached here, so every get() returns a new ViewModel. The static newInstance can also
 * be called directly with values already in hand.
 */
package com.android.mcafee.activation.phonenumberverification;

import android.app.Application;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.ispsdk.ISPSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneNumberVerificationViewModel_Factory implements Factory<PhoneNumberVerificationViewModel> {
  /**
   * One Provider per constructor parameter; these five fields are fixed at construction and never
   * replaced.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ISPSdk> ispSdkProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public PhoneNumberVerificationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider, Provider<ISPSdk> ispSdkProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ispSdkProvider = ispSdkProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public PhoneNumberVerificationViewModel get() {
    // All five Providers are queried in constructor-parameter order on every call; if any get()
    // throws, no ViewModel is built.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), ispSdkProvider.get(), commonPhoneUtilsProvider.get(), moduleStateManagerProvider.get());
  }

  public static PhoneNumberVerificationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<ISPSdk> ispSdkProvider, Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new PhoneNumberVerificationViewModel_Factory(applicationProvider, appStateManagerProvider, ispSdkProvider, commonPhoneUtilsProvider, moduleStateManagerProvider);
  }

  /**
   * Argument order must match the PhoneNumberVerificationViewModel constructor exactly, since
   * values pass through positionally.
   */
  public static PhoneNumberVerificationViewModel newInstance(Application application,
      AppStateManager appStateManager, ISPSdk ispSdk, CommonPhoneUtils commonPhoneUtils,
      ModuleStateManager moduleStateManager) {
    return new PhoneNumberVerificationViewModel(application, appStateManager, ispSdk, commonPhoneUtils, moduleStateManager);
  }
}
