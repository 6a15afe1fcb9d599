/*
 * Events bus action that sends the navigation broadcast, with the splash popped, only when the
 * next step names the home screen; other next steps send nothing.
 */
package com.android.mcafee.navigation

import android.app.Application
import android.net.Uri
import androidx.navigation.NavOptions
import com.android.mcafee.common.event.EventOnboardFeatures
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ui.framework.R

/**
 * On EventOnboardFeatures (anonymous flow): asks the main screen (navigation broadcast) to open its
 * next step when that is the home screen (the splash leaves the back stack); the other next step, the
 * post-EULA set-up, is not in the first commit.
 */
class OnboardFeaturesAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // A missing or non-String next action ends the run quietly; a String is parsed as a URI
        // without validation.
        val uri = Uri.parse(event.data[EventOnboardFeatures.KEY_NEXT_ACTION] as? String ?: return)
        if (HomeScreenNavigationHelper(application).isDashboardUri(uri)) {
            // The inclusive pop also removes the splash itself.
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
            application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
        }
    }
}
