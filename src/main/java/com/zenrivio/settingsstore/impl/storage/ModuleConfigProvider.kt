package com.zenrivio.settingsstore.impl.storage

import com.zenrivio.sdk.settingsstore.SettingsStoreConfig
import com.zenrivio.sdk.settingsstore.debug.SettingsLogger
import com.zenrivio.sdk.settingsstore.storage.SettingsStoreConfiguration
import java.util.prefs.Preferences

/**
 * Provider helper class that gets the application configuration for the settings store SDK.
 *
 * The class looks for the basic configuration values in the preference. The list of supported
 * keys is as follows:
 *
 *     connection_timeout_in_seconds   optional number, connection time out in seconds
 *     app_id                          mandatory string, the application id
 *     settingsstore_base_url           mandatory string, the base url for accessing the service
 *
 */
object ModuleConfigProvider {
    const val DEFAULT_CONNECTION_TIMEOUT_IN_SEC = 60

    /**
     * Returns the sdk configuration stored in the preferences, or null if it is incomplete.
     */
    fun getSdkConfig(): SettingsStoreConfig? {
        // Values are read from the user preference tree under this fixed node name.
        val pref = Preferences.userRoot().node("com.zenrivio.settingsstore")

        var connectionTimeoutInSeconds: Int = DEFAULT_CONNECTION_TIMEOUT_IN_SEC
        var appId: String = ""
        var baseUrl: String = ""
        // Unknown keys are ignored, and with duplicate-free preference keys each known key is set
        // at most once.
        for (key in pref.keys()) {
            val value = pref.get(key, "")
            SettingsLogger.d("Store.ConfigProv", "Loading config $key = $value")
            when (key) {
                "settingsstore_base_url" -> baseUrl = value.trim()
                "app_id" -> appId = value.trim()
                "connection_timeout_in_seconds" -> connectionTimeoutInSeconds = value.toInt()
                else -> { // do nothing
                }
            }
        }

        // appId and baseUrl both start empty, so a missing or blank key in either makes the result
        // null.
        var sdkConfigs: SettingsStoreConfiguration.AppConfigs? = null
        if (appId.isNotEmpty()) {
            sdkConfigs = SettingsStoreConfiguration.AppConfigs(appId)
        }

        var sdkConfig: SettingsStoreConfig? = null
        if (sdkConfigs != null && baseUrl.isNotEmpty()) {
            sdkConfig = SettingsStoreConfig(
                settingsStoreBaseUrl = baseUrl,
                appConfigs = sdkConfigs
            )
            // Zero or negative timeouts are skipped, leaving whatever default SettingsStoreConfig
            // holds.
            if (connectionTimeoutInSeconds > 0) {
                sdkConfig.connectionTimeoutInSeconds = connectionTimeoutInSeconds
            }
        }
        SettingsLogger.d("Store.ConfigProv", "Loading config returns $sdkConfig")
        return sdkConfig
    }
}
