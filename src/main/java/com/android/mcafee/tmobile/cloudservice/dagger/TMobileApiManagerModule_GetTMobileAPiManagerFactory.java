/*
 * Builds a TMobileApiManager by calling the module's getTMobileAPiManager method with five
 * dependencies, each taken from its own provider. get() resolves all five providers and hands the
 * values, together with the stored module, to the static helper. The helper calls the module
 * method and rejects a null result. No instance is cached here, so each get() call runs the module
 * method again; any reuse must come from how this factory is wrapped elsewhere in the graph.
 */
package com.android.mcafee.tmobile.cloudservice.dagger;

import android.app.Application;

import com.android.mcafee.tmobile.cloudservice.TMobileApiManager;
import com.android.mcafee.tmobile.dagger.TMobileAPI;
import com.android.mcafee.tmobile.providers.ConfigProvider;
import com.android.mcafee.tmobile.providers.ExternalDataProvider;
import com.android.mcafee.tmobile.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TMobileApiManagerModule_GetTMobileAPiManagerFactory implements Factory<TMobileApiManager> {
  /**
   * Held because getTMobileAPiManager is an instance method of the module, so the factory needs
   * the module object to call it.
   */
  private final TMobileApiManagerModule module;

  private final Provider<TMobileAPI> tmoApiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ConfigProvider> configProvider;

  /**
   * Stores all six arguments without null checks; a null provider only fails later, when get()
   * dereferences it.
   */
  public TMobileApiManagerModule_GetTMobileAPiManagerFactory(TMobileApiManagerModule module,
      Provider<TMobileAPI> tmoApiProvider, Provider<ExternalDataProvider> externalDataProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<Application> applicationProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.tmoApiProvider = tmoApiProvider;
    this.externalDataProvider = externalDataProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TMobileApiManager get() {
    // The providers are resolved left to right in the module method's parameter order: API,
    // external data, state manager, application, config. A throw from any one stops the build, and
    // the ones after it are never requested.
    return getTMobileAPiManager(module, tmoApiProvider.get(), externalDataProvider.get(), moduleStateManagerProvider.get(), applicationProvider.get(), configProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor; the argument order must match the
   * constructor's.
   */
  public static TMobileApiManagerModule_GetTMobileAPiManagerFactory create(
      TMobileApiManagerModule module, Provider<TMobileAPI> tmoApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<Application> applicationProvider, Provider<ConfigProvider> configProvider) {
    return new TMobileApiManagerModule_GetTMobileAPiManagerFactory(module, tmoApiProvider, externalDataProvider, moduleStateManagerProvider, applicationProvider, configProvider);
  }

  /**
   * Lets callers that already hold all five values build the manager without any providers.
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * callers of get() never receive null.
   */
  public static TMobileApiManager getTMobileAPiManager(TMobileApiManagerModule instance,
      TMobileAPI tmoApi, ExternalDataProvider externalDataProvider,
      ModuleStateManager moduleStateManager, Application application,
      ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getTMobileAPiManager(tmoApi, externalDataProvider, moduleStateManager, application, configProvider));
  }
}
