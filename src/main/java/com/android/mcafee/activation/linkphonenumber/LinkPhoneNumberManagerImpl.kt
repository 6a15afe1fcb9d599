package com.android.mcafee.activation.linkphonenumber

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService
import com.android.mcafee.activation.linkphonenumber.event.PhoneNumberLinkFailureEvent
import com.android.mcafee.activation.linkphonenumber.event.PhoneNumberLinkProgressEvent
import com.android.mcafee.activation.linkphonenumber.event.PhoneNumberLinkSuccessEvent
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.eventsbus.Command
import javax.inject.Inject

@Deprecated("This class is marked for deletion")
class LinkPhoneNumberManagerImpl @Inject constructor(
    private val linkPhoneNumberService: LinkPhoneNumberService,
    private val externalDataProvider: ExternalDataProvider
) : LinkPhoneNumberManager {

    /**
     * These three values are sent with every request as the setting id, setting name and feature
     * path segment.
     */
    private val settingId = "DWSSettings"
    private val settingName = "pps"
    private val featureName = "profile"

    /**
     * Method to perform action to link phone number for the subscribed user.
     * It takes phone number and user's email id as parameters and publish events for
     * phone number linked success or failure respectively.
     */
    override fun linkPhoneNumber(email: String, phoneNumber: String) {

        //updating event for the linking progress.
        Command.publish(PhoneNumberLinkProgressEvent())

        //removing whitespace and '+' from the phone number
        val editNumber = phoneNumber.replace(Regex("\\s"), "").replace("+", "")

        // The appID from the external data provider becomes the application_id path segment of the
        // PUT request.
        linkPhoneNumberService.linkPhoneNumber(
            settingId,
            settingName,
            editNumber,
            email,
            externalDataProvider.getAppID(),
            featureName,
            object : LinkPhoneNumberService.OnPhoneNumberLinkedListener {
                // This may run on a network callback thread, so event subscribers must not assume
                // the caller's thread.
                override fun onPhoneNumberLinked(success: Boolean) {
                    // The success flag is stored only on success; a failure leaves any earlier
                    // stored value unchanged.
                    if (success) {
                        //marking the phone number update as successful.
                        externalDataProvider.setUpdatePhoneNumberSuccess(true)
                        //updating event for success.
                        Command.publish(PhoneNumberLinkSuccessEvent())
                    } else {
                        // A failure event follows every progress event that does not end in
                        // success, including the offline case.
                        Command.publish(PhoneNumberLinkFailureEvent())
                    }
                }
            })
    }
}
