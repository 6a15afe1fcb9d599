/*
 * An event action that runs asynchronously and sends a navigation broadcast built by
 * NavigationHelper, which carries the splash URI and options that empty the back stack.
 */
package com.android.mcafee.ui.framework

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper

/**
 * On LaunchSplashScreenEvent: asks BaseActivity (navigation broadcast) to open the splash screen,
 * popping every screen before it.
 */
class LaunchSplashScreenAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // popUpTo the graph root with inclusive = true removes every destination before the splash
        // screen opens.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        application.sendBroadcast(
            NavigationHelper.getIntent(application, NavigationUri.URI_LAUNCH_SPLASH_SCREEN.uri, navOptions)
        )
    }
}
