/*
 * Turns the what's-new event into a broadcast of the navigation intent for the what's-new URI. The
 * action itself opens no screen; it only sends the broadcast.
 */
package com.android.mcafee.activation.onboarding.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper

/**
 * On LaunchWhatsNew: asks the main screen (navigation broadcast) to open the What's new screen.
 */
class LaunchWhatsNewAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // Sent from the application context, so the action needs no activity to run.
        application.sendBroadcast(NavigationHelper.getIntent(application, NavigationUri.WHATS_NEW_SCREEN.uri))
    }
}
