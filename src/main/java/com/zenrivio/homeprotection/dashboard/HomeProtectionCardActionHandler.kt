/*
 * Handles a tap on the protection menu card. It logs the card's analytics event first, then
 * navigates to the home protection destination, whose uri is built with the argument "null", and
 * always returns 0.
 */
package com.zenrivio.homeprotection.dashboard

import android.app.Activity
import androidx.navigation.NavController
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardActionHandler
import com.android.mcafee.framework.NavigationUri
import com.zenrivio.homeprotection.analytics.HomeProtectionDashboardCardAnalytics

/** The protection menu card's tap: opens the home network screen. */
class HomeProtectionCardActionHandler : CardActionHandler {
    override fun onHandleAction(activity: Activity, navController: NavController, arguments: CardActionData?): Int {
        HomeProtectionDashboardCardAnalytics.homeProtectionMenuCardActionAnalytics()
        navController.navigate(NavigationUri.HOME_PROTECTION.getUri("null"))
        return 0
    }
}
