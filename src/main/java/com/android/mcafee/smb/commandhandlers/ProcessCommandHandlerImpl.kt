/*
 * Parses command JSON saved in the older stored form back into the cloud response model, using
 * Gson.
 */
package com.android.mcafee.smb.commandhandlers

import com.android.mcafee.smb.cloudservice.model.CommandResponseModel
import com.google.gson.Gson

/**
 * Handles the business (SMB) service's settings commands.
 */
class ProcessCommandHandlerImpl {

    /**
     * The form in which versions before the upgrade stored the commands: the cloud's response.
     */
    object CommandOldModel {
        /**
         * A null from Gson, as for empty text, becomes a response with no commands; malformed JSON
         * still throws from fromJson.
         */
        fun stringToObject(json: String): CommandResponseModel =
            Gson().fromJson(json, CommandResponseModel::class.java) ?: CommandResponseModel()
    }
}
