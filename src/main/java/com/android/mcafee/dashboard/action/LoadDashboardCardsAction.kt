/*
 * Runs the dashboard card set-up as an event bus action, handing the work to the singleton
 * DashboardCardManager.
 */
package com.android.mcafee.dashboard.action

import android.app.Application
import com.android.mcafee.dashboard.DashboardCardManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

/**
 * Starts the dashboard card builders (EventLoadDashboardCards, published when the main screen
 * opens), so that the dashboard's cards are ready when it shows.
 */
class LoadDashboardCardsAction(
    application: Application,
    event: Event,
    private val dashboardCardManager: DashboardCardManager
) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // A null policy keeps the manager's current one. Because initialize returns early once
        // done, publishing the event again does not rebuild the builders.
        dashboardCardManager.initialize(null) {}
    }
}
