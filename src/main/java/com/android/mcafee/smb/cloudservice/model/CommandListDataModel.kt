package com.android.mcafee.smb.cloudservice.model

import com.google.gson.annotations.SerializedName

/**
 * The stored settings commands.
 */
data class CommandListDataModel(
    @SerializedName("commands") val commands: List<CommandDataModel>
)
