/*
 * Gson request body: the list of settings, written under the key "settings".
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice

import com.google.gson.annotations.SerializedName

@Deprecated("This class is marked for deletion")
data class RequestModel (
    @SerializedName("settings")
    val settings: List<Setting>
)
