package com.android.mcafee.activation.linkphonenumber.cloudservice

/**
 * Service which will be used to call the cloud api that links the phone number.
 */
@Deprecated("This class is marked for deletion")
interface LinkPhoneNumberService {

    fun linkPhoneNumber(
        settingId: String,
        settingName: String,
        phoneNumber: String,
        email: String,
        appId: String,
        featrueName: String,
        listener: OnPhoneNumberLinkedListener
    )

    /**
     * Called exactly once per request in the shown implementation, with false for offline,
     * transport error or any non-204 response.
     */
    interface OnPhoneNumberLinkedListener {
        fun onPhoneNumberLinked(success: Boolean)
    }
}
