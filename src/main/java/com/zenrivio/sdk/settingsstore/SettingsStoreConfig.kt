/*
 * Implements SettingsStoreConfiguration with the base URL and app configs given at construction,
 * and all of them stay mutable.
 */
package com.zenrivio.sdk.settingsstore

import com.zenrivio.sdk.settingsstore.storage.SettingsStoreConfiguration

/**
 * Settings store configuration values
 */
class SettingsStoreConfig (
    settingsStoreBaseUrl: String,
    appConfigs: SettingsStoreConfiguration.AppConfigs
) : SettingsStoreConfiguration {

    override var settingsStoreBaseUrl: String = settingsStoreBaseUrl

    override var appConfigs: SettingsStoreConfiguration.AppConfigs = appConfigs

    /**
     * Defaults to 60 seconds unless reassigned.
     */
    override var connectionTimeoutInSeconds: Int = 60
}
