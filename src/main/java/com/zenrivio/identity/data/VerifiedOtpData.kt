/*
 * Per-email record of an OTP transaction and its access token, defaulting to empty strings and
 * zero.
 */
package com.zenrivio.identity.data

data class VerifiedOtpData(
    var emailId: String = "",
    var transactionId: String = "",
    var accessToken: String = "",
    var expiresIn: Long = 0,
)
