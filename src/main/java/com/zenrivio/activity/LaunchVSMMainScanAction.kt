/*
 * Runs as an asynchronous action of the events bus and starts MainActivity from the application
 * context.
 */
package com.zenrivio.activity

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

/**
 * On LaunchVSMMainScanEvent: opens the device scan screen (MainActivity with the home scan
 * screen).
 */
class LaunchVSMMainScanAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // An application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start a screen from it.
        application.startActivity(
            Intent(application, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
