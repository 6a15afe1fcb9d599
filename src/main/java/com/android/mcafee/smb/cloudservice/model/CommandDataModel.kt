package com.android.mcafee.smb.cloudservice.model

import com.google.gson.annotations.SerializedName

/**
 * One stored settings command: what to set, how often it may be retried and its [Status] name.
 */
data class CommandDataModel(
    @SerializedName("command_ref_id") val commandRefId: String,
    @SerializedName("command_type") val commandType: String,
    @SerializedName("vector") val vector: String,
    @SerializedName("setting_name") val settingName: String,
    @SerializedName("setting_value") val settingValue: String,
    @SerializedName("retries") val retries: Int,
    @SerializedName("status") val status: String
)
