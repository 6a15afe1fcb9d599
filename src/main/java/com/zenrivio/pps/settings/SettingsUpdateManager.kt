/*
 * Applies one setting, pushed as a key/value string pair, to local app state. updateSetting first
 * strips a client-scoped prefix and drops the update when it targets another client. It then
 * dispatches on the key to the matching AppStateManager setter, converting the string value to a
 * boolean, an int or an option label as needed. Unknown keys are ignored.
 */
package com.zenrivio.pps.settings

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.pps.settings.dagger.SettingsScope
import com.zenrivio.pps.settings.events.EventAccountBreaches
import javax.inject.Inject

@SettingsScope
class SettingsUpdateManager @Inject constructor(
    private val mAppStateManager: AppStateManager
) {

    /**
     * Publishes an account-breaches event; nothing here reads the LiveData sent with it.
     */
    private fun publishAccountBreaches() {
        val data: MutableLiveData<Bundle> = MutableLiveData<Bundle>()
        val cmd = EventAccountBreaches(
            data)
        cmd.publish()
    }


    private fun logSettingUpdate(data:String) {
        McLog.d(TAG, data)
    }

    /**
     * An empty value clears the stored number and also marks it as not added.
     */
    private fun updatePhoneNumber(value: String) {
        mAppStateManager.setPhoneNumber(value)
        mAppStateManager.setPhoneNumberAdded(!TextUtils.isEmpty(value))
    }

    private fun updateVpnProtectSetting(value: String) {
        // Translates the auto-connect value into the stored option label; any other value leaves
        // the stored option unchanged.
        when (value) {
            STR_UNSECURED_WIFI -> {
                mAppStateManager.setVpnProtectSettingSelectedOption(STR_WEAK_WIFI_SECURITY)
            }
            STR_MANUALLY -> {
                mAppStateManager.setVpnProtectSettingSelectedOption(STR_TURN_ON_WHEN_VPN_NEED)
            }
            STR_ALWAYS_ON -> {
                mAppStateManager.setVpnProtectSettingSelectedOption(STR_ALL_THE_TIME_VPN)
            }
        }
    }

    fun updateSetting(key:String, value:String) {
        var settingKey = key
        logSettingUpdate("$settingKey = $value")
        // Keys of the form "_<clientId>_<key>" only apply to this client
        if (settingKey.startsWith('_')) {
            // Example: with client id abc, the key _abc_sms_enabled gives deviceId abc and
            // settingKey sms_enabled; with client id xyz the update is dropped.
            val deviceId = settingKey.removePrefix("_").substringBefore('_')
            if (deviceId != mAppStateManager.getCspClientId()) {
                return
            }
            settingKey = settingKey.removePrefix("_").substringAfter('_')
        }

        // Logged a second time so the key is visible after prefix removal.
        logSettingUpdate("$settingKey = $value")
        when (settingKey) {
            // toBoolean gives true only for the text true in any letter case, so any other value
            // stores false.
            AM_SMS_ENABLED -> mAppStateManager.setSMSEnabled(value.toBoolean())
            AM_AUTO_CONNECT -> updateVpnProtectSetting(value)
            AM_INITIAL_SCAN_PERFORMED -> mAppStateManager.setInitialScanPerformed(value.toBoolean())
            AM_PREFERRED_SMS -> updatePhoneNumber(value)
            // A non-numeric value makes toInt throw NumberFormatException, which reaches the
            // caller.
            AM_DWS_THREAT_COUNT -> mAppStateManager.setDwsThreatCount(value.toInt())
            AM_PRIMARY_EMAIL_OTP_VERIFICATION_DONE -> {
                // The breaches event is published before the verification flag is stored.
                publishAccountBreaches()
                mAppStateManager.setPrimaryEmailOTPVerifiedDone(value.toBoolean())
            }
            AM_IS_NAVIGATED_TO_WEBVIEW -> mAppStateManager.setNavigatedToWebView(value.toBoolean())
            AM_SUBSCRIPTION_PLAN -> mAppStateManager.setSubscriptionPlan(value)
        }
    }

    companion object {
        private const val TAG = "SettingsUpdateManager"
        private const val STR_UNSECURED_WIFI = "unsecured_wifi"
        private const val STR_MANUALLY = "manually"
        private const val STR_ALWAYS_ON = "always_on"
        private const val STR_WEAK_WIFI_SECURITY = "Weak_Wifi_Security"
        private const val STR_TURN_ON_WHEN_VPN_NEED = "Turn_On_When_Vpn_Need"
        private const val STR_ALL_THE_TIME_VPN = "All_The_Time_VPN"
        private const val AM_SMS_ENABLED = "sms_enabled"
        private const val AM_AUTO_CONNECT = "auto_connect"
        private const val AM_INITIAL_SCAN_PERFORMED = "initial_scan_performed"
        private const val AM_PREFERRED_SMS = "preferred_sms"
        private const val AM_DWS_THREAT_COUNT = "dws_threat_count"
        private const val AM_PRIMARY_EMAIL_OTP_VERIFICATION_DONE = "primary_email_verification_done"
        private const val AM_IS_NAVIGATED_TO_WEBVIEW = "is_navigated_to_web_view"
        private const val AM_SUBSCRIPTION_PLAN = "subscription_plan"
    }
}
