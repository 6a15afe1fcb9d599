/*
 * Gson-mapped single setting: a name and its string value, both non-null.
 */
package com.zenrivio.settingsstore.impl.cloudservices

import com.google.gson.annotations.SerializedName

data class SettingModel (
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
