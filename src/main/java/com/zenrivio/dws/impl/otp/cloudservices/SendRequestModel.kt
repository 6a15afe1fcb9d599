/*
 * Request body for sending or resending an OTP, serialized by Gson under the snake_case keys given
 * in each SerializedName.
 */
package com.zenrivio.dws.impl.otp.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * Only phoneNumber is optional, defaulting to null; every other field must be supplied.
 */
internal data class SendRequestModel(
    @SerializedName("app_id")
    var appId: String,
    @SerializedName("aff_id")
    var affId: Int,
    @SerializedName("culture")
    var culture: String,
    @SerializedName("scope")
    var scope: String,
    @SerializedName("flow")
    var flow: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("transaction_key")
    var transactionKey: String,
    @SerializedName("phone_number")
    var phoneNumber: String? = null
)
