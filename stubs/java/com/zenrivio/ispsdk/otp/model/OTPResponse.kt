package com.zenrivio.ispsdk.otp.model

import com.google.gson.annotations.SerializedName

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): an OTP exchange; a new code may
 * be asked for after regenAfterSeconds.
 */
data class OTPResponse(
    @SerializedName("transaction_id") val transactionId: String = "",
    @SerializedName("regen_after_seconds") val regenAfterSeconds: Int = 0
)
