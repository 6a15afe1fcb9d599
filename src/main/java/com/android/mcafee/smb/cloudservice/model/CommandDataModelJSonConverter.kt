/*
 * Serializes a command list to JSON with a fresh Gson per call, using its serialized names.
 */
package com.android.mcafee.smb.cloudservice.model

import com.google.gson.Gson

/**
 * The stored settings commands as JSON, as the app state keeps them.
 */
object CommandDataModelJSonConverter {

    fun toJSonString(model: CommandListDataModel): String = Gson().toJson(model)
}
