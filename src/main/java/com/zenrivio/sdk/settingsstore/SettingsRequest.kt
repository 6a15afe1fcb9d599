/*
 * Names the settings level and feature, while settingsLevelValue starts null and may be assigned
 * after construction.
 */
package com.zenrivio.sdk.settingsstore

open class SettingsRequest(
    val settingsLevel: SettingsLevel,
    val featureName: String
) {
    var settingsLevelValue: String? = null
}
