/*
 * Mutable settings the store reads: app identity, base URL and connection timeout in seconds.
 */
package com.zenrivio.sdk.settingsstore.storage

interface SettingsStoreConfiguration {
    var appConfigs: AppConfigs

    var settingsStoreBaseUrl: String

    var connectionTimeoutInSeconds: Int

    data class AppConfigs(
        val appId: String
    )
}
