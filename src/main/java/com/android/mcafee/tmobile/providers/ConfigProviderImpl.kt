/*
 * Resolves each URL on every read by passing a Config entry's name to ConfigManager, with the
 * entry's value as the default, so nothing is cached here.
 */
package com.android.mcafee.tmobile.providers

import com.android.mcafee.providers.ConfigManager
import javax.inject.Inject

class ConfigProviderImpl @Inject constructor(private val mConfigManager: ConfigManager) : ConfigProvider {
    override val tmoCheckEntitlementUrl: String
        get() = getConfigValue(Config.ISPCAPI_TMO_URL)

    override val tmoUrl: String
        get() = getConfigValue(Config.ISPCAPI_URL)

    enum class Config(val type: String, val value: String) {
        ISPCAPI_URL("STRING", ""),
        ISPCAPI_TMO_URL("STRING", "")
    }

    /**
     * The enum constant's name is the lookup key and its value the fallback; type is not used in
     * this lookup.
     */
    private fun getConfigValue(config: Config): String {
        return mConfigManager.getString(config.name, config.value)
    }
}
