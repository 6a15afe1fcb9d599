/*
 * One settings entry; Gson writes its fields as "setting", "setting_id" and "setting_name".
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice

import com.google.gson.annotations.SerializedName

@Deprecated("This class is marked for deletion")
data class Setting (
    @SerializedName("setting")
    val setting: String,
    @SerializedName("setting_id")
    val setting_id: String,
    @SerializedName("setting_name")
    val setting_name: String
)
