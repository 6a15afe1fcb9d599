/*
 * Creates ConfigProviderImpl objects by constructor injection: get() fetches a ConfigManager from
 * its provider and passes it to the constructor via newInstance. No module is involved, and no
 * null check is applied because a constructor cannot return null.
 */
package com.android.mcafee.tmobile.providers;

import com.android.mcafee.providers.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigProviderImpl_Factory implements Factory<ConfigProviderImpl> {
  private final Provider<ConfigManager> configManagerProvider;

  public ConfigProviderImpl_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigProviderImpl get() {
    return newInstance(configManagerProvider.get());
  }

  public static ConfigProviderImpl_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new ConfigProviderImpl_Factory(configManagerProvider);
  }

  /**
   * Builds a new ConfigProviderImpl on every call; this factory holds no shared instance.
   */
  public static ConfigProviderImpl newInstance(ConfigManager configManager) {
    return new ConfigProviderImpl(configManager);
  }
}
