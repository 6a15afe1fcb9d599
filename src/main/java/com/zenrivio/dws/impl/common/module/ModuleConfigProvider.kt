/*
 * Builds the SDK configuration from string entries stored under a Java preferences node, starting
 * from defaults and the device culture and overriding them key by key. The result is returned only
 * when the app id, the culture and all URL and vault values are present; otherwise null is
 * returned.
 */
package com.zenrivio.dws.impl.common.module

import android.content.Context
import com.zenrivio.dws.impl.common.DWSUtility
import com.zenrivio.sdk.dws.DWSConfig
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import java.util.prefs.Preferences

object ModuleConfigProvider {
    const val DEFAULT_CONNECTION_TIMEOUT_IN_SEC = 60

    fun getSdkConfig(aContext: Context): DWSConfig? {
        // The device culture is the default, and a stored culture entry replaces it.
        var cultureString = DWSUtility.getCultureText(aContext)
        val preferences= Preferences.userRoot().node("com.zenrivio.dws")
        var status = false
        var dwsConfig: DWSConfig? = null
        var appConfig: DWSConfigurations.AppConfigs? = null
        var timeout = DEFAULT_CONNECTION_TIMEOUT_IN_SEC
        // Stays true unless an analytics_enabled entry holds something other than "true" in any
        // letter case.
        var analyticsEnabled = true
        var idsBaseUrl = ""
        var idsHBaseUrl = ""
        var otpBaseUrl = ""
        var vaultBaseUrl = ""
        var vaultName = ""
        var appId = ""
        var affId = 0

        // Keys are matched exactly and unknown keys are ignored; a non-numeric aff_id or timeout
        // makes toInt throw NumberFormatException, which propagates out of this method.
        for (key in preferences.keys()) {
            val value = preferences.get(key,"")
            DWSLogger.d( "DWS.ConfigProv","Loading config $key is not empty = ${!value.isEmpty()}")
            when (key) {
                "app_id" -> appId = value
                "aff_id" -> affId = value.toInt()
                "culture" -> cultureString = value
                "ids_base_url" -> idsBaseUrl = value
                "connection_timeout_in_seconds" -> timeout = value.toInt()
                "ids_history_base_url" -> idsHBaseUrl = value
                "otp_base_url" -> otpBaseUrl = value
                "analytics_enabled" -> analyticsEnabled = "true".equals(value,true)
                "vault_base_url" -> vaultBaseUrl = value
                "vault_name" -> vaultName = value
            }
        }

        // Without an app id no AppConfigs is made, and the later check then returns null whatever
        // the URLs hold.
        if (appId.isNotEmpty() && cultureString.isNotEmpty()) {
            appConfig = DWSConfigurations.AppConfigs(appId, affId, cultureString)
        }
        DWSLogger.d( "DWS.ConfigProv","Loaded config values appConfigs")

        if (appConfig != null && idsBaseUrl.isNotEmpty() && idsHBaseUrl.isNotEmpty() &&
            vaultBaseUrl.isNotEmpty() && vaultName.isNotEmpty() && otpBaseUrl.isNotEmpty()
        ) {
            dwsConfig = DWSConfig(
                idsBaseUrl, idsHBaseUrl, otpBaseUrl, vaultBaseUrl, vaultName,
                analyticsEnabled, appConfig
            )
            dwsConfig.connectionTimeoutInSeconds = timeout
            status = true
        }
        DWSLogger.d( "DWS.ConfigProv","Loaded config values returning config is not empty = $status")
        return dwsConfig

    }
}
