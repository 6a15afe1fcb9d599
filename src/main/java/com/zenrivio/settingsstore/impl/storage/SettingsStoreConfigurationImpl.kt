/*
 * Keeps one process-wide SettingsStoreConfiguration that reads and writes through to a single
 * SettingsStoreConfig. createAndGetInstance must run before getInstanceOnly, and only the config
 * given to its first call is kept.
 */
package com.zenrivio.settingsstore.impl.storage

import com.zenrivio.sdk.settingsstore.SettingsStoreConfig
import com.zenrivio.sdk.settingsstore.debug.SettingsLogger
import com.zenrivio.sdk.settingsstore.storage.SettingsStoreConfiguration

class SettingsStoreConfigurationImpl(
    private val mSdkConfig: SettingsStoreConfig
) :
    SettingsStoreConfiguration {

    companion object {
        private var instance: SettingsStoreConfiguration? = null

        @Synchronized
        fun createAndGetInstance(aSdkConfig: SettingsStoreConfig): SettingsStoreConfiguration {
            if (instance == null) {
                SettingsLogger.d("Store.Storage", "Creating StoreConfigurations Instance")
                instance = SettingsStoreConfigurationImpl(aSdkConfig)
            }
            // Later calls return the existing instance and ignore aSdkConfig, even if it differs.
            return instance!!
        }

        fun getInstanceOnly(): SettingsStoreConfiguration {
            // Throws NullPointerException if createAndGetInstance has not run yet, or after
            // resetOnlyForTesting.
            return instance!!
        }

        internal fun resetOnlyForTesting() {
            instance = null
        }
    }

    override var appConfigs: SettingsStoreConfiguration.AppConfigs
        get() = mSdkConfig.appConfigs
        set(value) {
            // Setters change the wrapped SettingsStoreConfig itself, so anyone holding that object
            // sees the new value.
            mSdkConfig.appConfigs = value
        }

    override var connectionTimeoutInSeconds: Int
        get() = mSdkConfig.connectionTimeoutInSeconds
        set(value) {
            mSdkConfig.connectionTimeoutInSeconds = value
        }

    override var settingsStoreBaseUrl: String
        get() = mSdkConfig.settingsStoreBaseUrl
        set(value) {
            mSdkConfig.settingsStoreBaseUrl = value
        }
}
