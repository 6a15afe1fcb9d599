/*
 * Maps OTP error message text to a failure kind.
 */
package com.zenrivio.identity.util

enum class OTPFailure(val msg: String) {
    OVERUSED("otp overused"),
    INVALID("otp invalid"),
    EXPIRED("expired"),
    OTHER("other"),
    NO_ERROR("no_error");

    /**
     * Matches ignoring case; null or unknown text gives OTHER, never NO_ERROR, and the method must
     * be called on some constant.
     */
    fun getOTPFailure(msg: String?): OTPFailure {
        return when {
            msg.equals(OVERUSED.msg,true) -> OVERUSED
            msg.equals(INVALID.msg,true) -> INVALID
            msg.equals(EXPIRED.msg,true) -> EXPIRED
            else -> OTHER
        }
    }
}
