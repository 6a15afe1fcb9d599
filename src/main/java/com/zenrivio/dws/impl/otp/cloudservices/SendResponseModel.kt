/*
 * Send or resend response, mapped by Gson from the snake_case keys in each SerializedName.
 */
package com.zenrivio.dws.impl.otp.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * Keys give the units: expiry in minutes, resend and regen waits in seconds; only
 * regenAfterSeconds defaults, to 0.
 */
internal data class SendResponseModel(
    @SerializedName("transaction_key")
    var transactionKey: String,
    @SerializedName("expiry_in_mins")
    var expiryInMinutes: Int,
    @SerializedName("verify_attempts_remaining")
    var verifyAttemptsRemaining: Int,
    @SerializedName("resend_remaining")
    var resendRemaining: Int,
    @SerializedName("resend_after_seconds")
    var resendAfterSeconds: Int,
    @SerializedName("regen_after_seconds")
    var regenAfterSeconds: Int = 0
)
