/*
 * Events bus action that turns an onboarding-finished event into a navigation broadcast for the
 * main screen, with the splash screen popped off the back stack.
 */
package com.android.mcafee.navigation

import android.app.Application
import android.net.Uri
import androidx.navigation.NavOptions
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.R

/**
 * On LaunchDashboardEvent (onboarding done): asks the main screen (navigation broadcast) to open the
 * screen the event's destination names (a link that started the app), else the home screen with that
 * destination as its target; the splash leaves the back stack.
 */
class LaunchDashboardAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // The deep-link destination wins over the custom one. With neither, or with a non-String
        // value, the destination is "DEFAULT".
        val destination = (event.data["af_deeplink_destination"] ?: event.data["custom_destination"]) as? String ?: "DEFAULT"
        // A destination that NavigationUri knows is opened as its own URI; any other is handed to
        // HomeScreenNavigationHelper to build a home screen URI.
        val uri = if (NavigationUri.getNavigationUrl(destination) != null) Uri.parse(destination)
            else HomeScreenNavigationHelper(application).getHomeScreenUri(destination)
        // An inclusive pop removes splashFragment itself, so Back does not return to it.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }
}
