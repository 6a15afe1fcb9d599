/*
 * Request body for verifying an OTP code, serialized by Gson with the snake_case keys named in
 * each SerializedName.
 */
package com.zenrivio.dws.impl.otp.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * It carries the send request's fields plus otp_code; only phoneNumber is optional, defaulting to
 * null.
 */
internal data class VerifyRequestModel(
    @SerializedName("app_id")
    var appId: String,
    @SerializedName("aff_id")
    var affId: Int,
    @SerializedName("culture")
    var culture: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("flow")
    val flow: String,
    @SerializedName("transaction_key")
    val transactionKey: String,
    @SerializedName("otp_code")
    val otp_code: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone_number")
    val phoneNumber: String? = null
)
