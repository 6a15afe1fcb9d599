package com.android.mcafee.activation.onboarding.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper

/**
 * On LaunchPhoneNumberVerificationEvent: asks the main screen (navigation broadcasts) for the ISP
 * subscription check with the phone-number permission screen over it; the permission screen hands its
 * result to the check and goes back to it.
 */
class LaunchPhoneNumberVerificationAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        application.sendBroadcast(NavigationHelper.getIntent(application, NavigationUri.URI_VERIFY_ISP_SUBSCRIPTION.uri))
        application.sendBroadcast(NavigationHelper.getIntent(application, NavigationUri.URI_PHONE_NUMBER_PERMISSION.uri))
    }
}
