/*
 * Gson model of the commands the cloud returns. Each command carries a ref id, a type and a
 * payload that names one setting and its value, plus a failure retry count. Every field has a
 * default, so Kotlin generates a no-argument constructor that Gson can call, and a field missing
 * from the JSON keeps its default.
 */
package com.android.mcafee.smb.cloudservice.model

import com.google.gson.annotations.SerializedName

/**
 * The device settings commands the business (SMB) service sent, as the cloud returns them.
 */
data class CommandResponseModel(
    @SerializedName("commands") val commands: List<Command> = emptyList()
) {
    data class Command(
        @SerializedName("command_ref_id") val commandRefId: String = "",
        @SerializedName("command_type") val commandType: String = "",
        @SerializedName("command_payload") val commandPayload: Payload = Payload()
    )

    data class Payload(
        @SerializedName("vector") val vector: String = "",
        @SerializedName("setting_name") val settingName: String = "",
        @SerializedName("setting_value") val settingValue: String = "",
        @SerializedName("attributes") val attributes: Attributes = Attributes()
    )

    data class Attributes(@SerializedName("failure") val failure: Failure = Failure())

    /**
     * retries reads 0 whenever the JSON has no failure attributes.
     */
    data class Failure(@SerializedName("retries") val retries: Int = 0)
}
