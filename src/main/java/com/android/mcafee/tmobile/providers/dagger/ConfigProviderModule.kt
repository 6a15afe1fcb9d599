/*
 * Dagger module binding ConfigProvider to a new ConfigProviderImpl built from the injected
 * ConfigManager; with no scope, each injection gets a fresh instance.
 */
package com.android.mcafee.tmobile.providers.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.tmobile.providers.ConfigProvider
import com.android.mcafee.tmobile.providers.ConfigProviderImpl
import dagger.Module
import dagger.Provides

@Module
class ConfigProviderModule {
    @Provides
    fun getConfigProvider(configManager: ConfigManager) : ConfigProvider {
        return ConfigProviderImpl(configManager)
    }
}
