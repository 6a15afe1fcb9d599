/*
 * Gson request body for the CSID enrollment call; each field defaults to an empty string when not
 * supplied.
 */
package com.android.mcafee.tmobile.csid

import com.google.gson.annotations.SerializedName

data class CsidEnrollmentRequest(
    @SerializedName("emailAddress")
    val emailAddress: String = "",
    @SerializedName("productKey")
    val productKey: String = "",
    @SerializedName("affid")
    val affid: String = ""
)
