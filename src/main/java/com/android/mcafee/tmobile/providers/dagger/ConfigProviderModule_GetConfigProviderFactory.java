/*
 * Supplies the ConfigProvider interface through the module's getConfigProvider method, which
 * receives a ConfigManager taken from a provider. Unlike ConfigProviderImpl_Factory, the module
 * chooses which ConfigProvider to return, so the concrete type is not fixed here. Each get()
 * resolves the ConfigManager and calls the module again.
 */
package com.android.mcafee.tmobile.providers.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.tmobile.providers.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigProviderModule_GetConfigProviderFactory implements Factory<ConfigProvider> {
  private final ConfigProviderModule module;

  private final Provider<ConfigManager> configManagerProvider;

  public ConfigProviderModule_GetConfigProviderFactory(ConfigProviderModule module,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigProvider get() {
    // The ConfigManager is obtained fresh from its provider on each call and passed straight to
    // the module.
    return getConfigProvider(module, configManagerProvider.get());
  }

  public static ConfigProviderModule_GetConfigProviderFactory create(ConfigProviderModule module,
      Provider<ConfigManager> configManagerProvider) {
    return new ConfigProviderModule_GetConfigProviderFactory(module, configManagerProvider);
  }

  public static ConfigProvider getConfigProvider(ConfigProviderModule instance,
      ConfigManager configManager) {
    // A null from the module throws here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.getConfigProvider(configManager));
  }
}
