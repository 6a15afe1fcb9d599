/*
 * Describes the one-time-password exchange as plain data and callbacks: a caller builds an
 * OTPRequest from a claim, an OTPProperty and its own transaction key, and passes it to requestOTP
 * or resendOTP. A RequestOTPResponse with the expiry and resend limits then comes back on the
 * OTPRequestListener. The received code goes, with a transaction key, in OTPSecrets inside an
 * OTPVerifyRequest for verifyOTP, whose VerifyOTPResponse arrives on the OTPVerifiedListener. The
 * computed properties give the service's meaning to fields whose declared names differ.
 */
package com.zenrivio.sdk.dws.otp

import com.zenrivio.sdk.dws.DWSService

/**
 * One-time passwords that prove the user owns an email address or phone number before it is
 * monitored. Results come back through the listeners.
 */
interface OTPService : DWSService {

    /**
     * What the OTP authorises; value is the name the service expects.
     */
    enum class OTPScope(val value: String) {
        ASSET("asset")
    }

    /** The address the OTP is sent to: an email, a phone number, or both. */
    data class OTPClaim(val email: String = "", val phoneNumber: String? = null)

    /**
     * scope defaults to the only OTPScope, ASSET; flow has no default and must always be given.
     */
    data class OTPProperty(val scope: OTPScope = OTPScope.ASSET, val flow: String)

    data class OTPSecrets(val transactionKey: String, val otpCode: String)

    /** transactionKey is the caller's own key for the exchange; a resend repeats it. */
    data class OTPRequest(
        val claim: OTPClaim,
        val otpProperty: OTPProperty,
        val transactionKey: String
    )

    data class OTPVerifyRequest(
        val claim: OTPClaim,
        val otpProperty: OTPProperty,
        val otpSecrets: OTPSecrets
    )

    data class OTPExpiry(val expiryInMinutes: Int, val regenAfterSeconds: Int)

    /**
     * retryCount has no alias; only the second and third values are renamed below.
     */
    data class OTPResendProperty(
        val retryCount: Int,
        val retryCountExceedInterval: Int,
        val resendDelay: Int
    ) {
        /** The service's names for the 2nd and 3rd values: resends left, seconds before the next. */
        val resendRemaining: Int get() = retryCountExceedInterval
        val resendAfterSeconds: Int get() = resendDelay
    }

    data class RequestOTPResponse(
        val transactionKey: String,
        val otpExpiry: OTPExpiry,
        val resend: OTPResendProperty
    ) {
        /**
         * An alias for resend under the longer name; both return the same object.
         */
        val otpResendProperty: OTPResendProperty get() = resend
    }

    data class VerifyOTPResponse(
        val transactionKey: String,
        val validPeriod30Days: Int,
        val validPeriod30Sec: Int
    ) {
        /** The service hands the verified claim's access token in the first value. */
        val accessToken: String get() = transactionKey
    }

    interface OTPRequestListener : DWSService.BaseListener {
        fun onSuccess(response: RequestOTPResponse)
    }

    interface OTPVerifiedListener : DWSService.BaseListener {
        fun onSuccess(response: VerifyOTPResponse)
    }

    fun requestOTP(otpRequest: OTPRequest, otpRequestListener: OTPRequestListener)

    fun resendOTP(otpRequest: OTPRequest, otpRequestListener: OTPRequestListener)

    fun verifyOTP(otpVerifyRequest: OTPVerifyRequest, otpVerifiedListener: OTPVerifiedListener)
}
