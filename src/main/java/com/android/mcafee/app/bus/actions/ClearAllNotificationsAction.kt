/*
 * On its event, runs the base action's run step and then cancels every notification this app has
 * posted, using the application as the NotificationManagerCompat context.
 */
package com.android.mcafee.app.bus.actions

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

/**
 * Removes every notification the app is showing (ClearAllNotificationsEvent).
 */
class ClearAllNotificationsAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        NotificationManagerCompat.from(application).cancelAll()
    }
}
