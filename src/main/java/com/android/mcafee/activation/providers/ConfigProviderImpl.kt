/*
 * Reads both base URLs from ConfigManager under its own key names, with an empty string as the
 * default.
 */
package com.android.mcafee.activation.providers

import com.android.mcafee.providers.ConfigManager

/**
 * [ConfigProvider] over the ConfigManager keys [EULA_URL] and [EINSTEIN_URL].
 */
class ConfigProviderImpl(private val configManager: ConfigManager) : ConfigProvider {

    override fun getEulaUrl(): String = configManager.getString(EULA_URL, "")

    override val einsteinUrl: String?
        get() = configManager.getString(EINSTEIN_URL, "").ifEmpty { null }

    companion object {
        const val EULA_URL = "EULA_URL"
        const val EINSTEIN_URL = "EINSTEIN_URL"
    }
}
