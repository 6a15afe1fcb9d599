/*
 * Builds VPNManagerUI through its constructor from eight injected dependencies, for the Dagger
 * graph. Each dependency is held as a Provider, and get() asks every provider for an instance only
 * when a VPNManagerUI is requested. Those instances then go to newInstance, which forwards them to
 * the constructor in the same order. The factory caches nothing itself, so each get() call builds
 * a new VPNManagerUI. The static create method is the way to get a factory from providers without
 * calling the constructor directly.
 */
package com.zenrivio.vpn;

import android.app.Application;

import com.android.mcafee.notificationRoomStorage.NotificationDBManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.provider.VPNTokenProvider;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUI_Factory implements Factory<VPNManagerUI> {
  // The provider itself is stored, not its value, so the VPNManager is looked up anew on every
  // get() rather than once at construction.
  private final Provider<VPNManager> vpnManagerProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<VPNTokenProvider> vpnTokenProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<NotificationDBManager> notificationDBManagerProvider;

  // The constructor only stores the providers and does no lookups, so building the factory never
  // forces any dependency to be created.
  public VPNManagerUI_Factory(Provider<VPNManager> vpnManagerProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<VPNTokenProvider> vpnTokenProvider, Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider, Provider<Application> applicationProvider,
      Provider<NotificationDBManager> notificationDBManagerProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
    this.vpnTokenProvider = vpnTokenProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.applicationProvider = applicationProvider;
    this.notificationDBManagerProvider = notificationDBManagerProvider;
  }

  @Override
  public VPNManagerUI get() {
    // The arguments must keep this order to match newInstance's parameter list. All eight are
    // resolved on every call, left to right, so a failing provider stops construction before
    // VPNManagerUI is built.
    return newInstance(vpnManagerProvider.get(), resourceUtilsProvider.get(), vpnTokenProvider.get(), productSettingsProvider.get(), appLocalStateManagerProvider.get(), appStateManagerProvider.get(), applicationProvider.get(), notificationDBManagerProvider.get());
  }

  public static VPNManagerUI_Factory create(Provider<VPNManager> vpnManagerProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<VPNTokenProvider> vpnTokenProvider, Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider, Provider<Application> applicationProvider,
      Provider<NotificationDBManager> notificationDBManagerProvider) {
    // Static counterpart of the constructor with the same eight providers in the same order.
    return new VPNManagerUI_Factory(vpnManagerProvider, resourceUtilsProvider, vpnTokenProvider, productSettingsProvider, appLocalStateManagerProvider, appStateManagerProvider, applicationProvider, notificationDBManagerProvider);
  }

  // This method is for callers that already hold the eight dependencies: it bypasses the providers
  // entirely and calls the VPNManagerUI constructor once with the given values.
  public static VPNManagerUI newInstance(VPNManager vpnManager, ResourceUtils resourceUtils,
      VPNTokenProvider vpnTokenProvider, ProductSettings productSettings,
      AppLocalStateManager appLocalStateManager, AppStateManager appStateManager,
      Application application, NotificationDBManager notificationDBManager) {
    return new VPNManagerUI(vpnManager, resourceUtils, vpnTokenProvider, productSettings, appLocalStateManager, appStateManager, application, notificationDBManager);
  }
}
