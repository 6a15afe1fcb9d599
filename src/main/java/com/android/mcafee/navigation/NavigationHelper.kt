/*
 * Guards in-app navigation against repeated taps and builds the app-private broadcast that the
 * actions send to open a screen by URI.
 */
package com.android.mcafee.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigation helpers shared by the screens.
 */
object NavigationHelper {

    /** The broadcast action on which the main activity opens a screen by URI. */
    const val ACTION_NAVIGATION_LAUNCH = "PPS.navigation.launch.intent"

    /**
     * Follows [actionId] from the current screen unless [destinationId] is already showing or
     * the current screen has no such action (a second tap while the first navigation runs).
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, actionId: Int, destinationId: Int, bundle: Bundle? = null) {
        val current = navController.currentDestination ?: return
        // Example, a double tap: the first navigation makes destinationId current, so the second
        // is skipped. Without this check, NavController would throw for an action the new screen
        // lacks.
        if (current.id != destinationId && current.getAction(actionId) != null) {
            navController.navigate(actionId, bundle)
        }
    }

    /**
     * The broadcast that asks the main activity to open [uri] with [navOptions]; only this app
     * receives it.
     */
    @JvmStatic
    @JvmOverloads
    fun getIntent(context: Context, uri: Uri, navOptions: NavOptions? = null): Intent {
        return Intent(ACTION_NAVIGATION_LAUNCH).apply {
            // Setting the package keeps the broadcast inside this app.
            setPackage(context.packageName)
            putExtra("uri", uri)
            // NavOptions are wrapped because they are not Parcelable; when they are null, only the
            // uri extra is set.
            navOptions?.let { putExtra("navOption", NavOptionsWrapper(it)) }
        }
    }
}
