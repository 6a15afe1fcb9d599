/*
 * Supplies VPNManagerUI to the Dagger graph through VPNManagerUIModule.provideVPNManagerUI rather
 * than through the VPNManagerUI constructor. get() resolves the module's eight dependencies from
 * their providers. It passes them, with the module instance, to the static provideVPNManagerUI,
 * which calls the module method and rejects a null result. The scope metadata records a Singleton
 * binding, but this class caches nothing, so any single-instance behaviour has to come from
 * whatever wraps the factory. The argument list matches VPNManagerUI_Factory's dependency set, and
 * the module method decides how they are combined.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.android.mcafee.notificationRoomStorage.NotificationDBManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.ResourceUtils;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.provider.VPNTokenProvider;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton value here is only scope metadata. get() itself runs the module method on every
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideVPNManagerUIFactory implements Factory<VPNManagerUI> {
  // Unlike the constructor-based factory, construction is routed through this module instance, so
  // its provideVPNManagerUI decides which object is returned.
  private final VPNManagerUIModule module;

  private final Provider<VPNManager> vpnManagerProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<VPNTokenProvider> vpnTokenProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<NotificationDBManager> notificationDBManagerProvider;

  // The constructor only stores the module and the providers. No dependency is created until get()
  // runs.
  public VPNManagerUIModule_ProvideVPNManagerUIFactory(VPNManagerUIModule module,
      Provider<VPNManager> vpnManagerProvider, Provider<ResourceUtils> resourceUtilsProvider,
      Provider<VPNTokenProvider> vpnTokenProvider, Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider, Provider<Application> applicationProvider,
      Provider<NotificationDBManager> notificationDBManagerProvider) {
    this.module = module;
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
    // All eight providers are resolved on each call, left to right in parameter order. A throwing
    // provider stops the call before the module is reached.
    return provideVPNManagerUI(module, vpnManagerProvider.get(), resourceUtilsProvider.get(), vpnTokenProvider.get(), productSettingsProvider.get(), appLocalStateManagerProvider.get(), appStateManagerProvider.get(), applicationProvider.get(), notificationDBManagerProvider.get());
  }

  public static VPNManagerUIModule_ProvideVPNManagerUIFactory create(VPNManagerUIModule module,
      Provider<VPNManager> vpnManagerProvider, Provider<ResourceUtils> resourceUtilsProvider,
      Provider<VPNTokenProvider> vpnTokenProvider, Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider, Provider<Application> applicationProvider,
      Provider<NotificationDBManager> notificationDBManagerProvider) {
    // Static counterpart of the constructor, with the module first, then the eight providers in
    // constructor order.
    return new VPNManagerUIModule_ProvideVPNManagerUIFactory(module, vpnManagerProvider, resourceUtilsProvider, vpnTokenProvider, productSettingsProvider, appLocalStateManagerProvider, appStateManagerProvider, applicationProvider, notificationDBManagerProvider);
  }

  public static VPNManagerUI provideVPNManagerUI(VPNManagerUIModule instance,
      VPNManager vpnManager, ResourceUtils resourceUtils, VPNTokenProvider vpnTokenProvider,
      ProductSettings productSettings, AppLocalStateManager appLocalStateManager,
      AppStateManager appStateManager, Application application,
      NotificationDBManager notificationDBManager) {
    // The module's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException if provideVPNManagerUI returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVPNManagerUI(vpnManager, resourceUtils, vpnTokenProvider, productSettings, appLocalStateManager, appStateManager, application, notificationDBManager));
  }
}
