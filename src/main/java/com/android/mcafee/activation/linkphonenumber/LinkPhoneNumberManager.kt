package com.android.mcafee.activation.linkphonenumber

/**
 * Simple interface to call service which will link the phone number
 * for the subscribed user.
 */
@Deprecated("This class is marked for deletion")
interface LinkPhoneNumberManager {
    /**
     * Returns nothing; the outcome arrives only as progress, success or failure events on the
     * command bus.
     */
    fun linkPhoneNumber(
        email: String,
        phoneNumber: String
    )
}
