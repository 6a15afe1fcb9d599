/*
 * Wraps a list of SettingModel entries under the JSON key settings.
 */
package com.zenrivio.settingsstore.impl.cloudservices

import com.google.gson.annotations.SerializedName

data class SettingsModel(
    @SerializedName("settings")
    val settings: List<SettingModel>
)
