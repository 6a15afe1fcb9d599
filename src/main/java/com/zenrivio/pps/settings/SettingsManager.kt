/*
 * Declares operations to save, sync, apply and remove settings, addressed by SettingType, feature
 * and key, including an apply variant that also takes an OTP code.
 */
package com.zenrivio.pps.settings

interface SettingsManager {
    fun saveSettings(type: SettingType, feature:String, key:String, value: String)

    fun syncSettings(type: SettingType)

    fun applySettings(type: SettingType, feature:String, key:String, value: String)

    fun applyAccountSettingsUsingToken(type: SettingType, feature:String, key:String, value: String,  otpCode : String)

    fun saveDeviceSettings(feature:String, key:String, value: String)

    fun removeSettings(feature:String, key:String, value: String)
}
