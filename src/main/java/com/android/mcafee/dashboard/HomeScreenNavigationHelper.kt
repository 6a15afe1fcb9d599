/*
 * Picks which dashboard counts as home and builds its navigation URIs. The split treatment is read
 * from AppStateManager on every call, so a change takes effect without a new helper.
 */
package com.android.mcafee.dashboard

import android.app.Application
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager

/**
 * Where "home" is: the dashboard of the anonymous (North Star) flow when its split is on, the
 * classic dashboard otherwise. [target] names what the dashboard opens on ("DEFAULT").
 */
class HomeScreenNavigationHelper(private val appStateManager: AppStateManager) {

    /**
     * Throws ClassCastException unless the Application implements FrameworkComponentProvider.
     */
    constructor(application: Application) :
        this((application as FrameworkComponentProvider).provideFrameworkComponent().appStateManager())

    /**
     * Only the exact string "on" selects the anonymous flow; any other value, null included, gives
     * the classic dashboard.
     */
    val isAnonymousFlow: Boolean
        get() = appStateManager.getNorthStarSplitTreatment() == "on"

    fun getHomeScreenUri(target: String): Uri =
        (if (isAnonymousFlow) NavigationUri.URI_DASHBOARD_EXT1 else NavigationUri.URI_DASHBOARD).getUri(target)

    /** The post-EULA set-up screen, which goes on to [target] when done. */
    fun getPostEulaUri(target: String): Uri = NavigationUri.URI_POST_EULA_SERVICES.getUri(target)

    /**
     * Maps the URI back to its NavigationUri entry and accepts both dashboards, whichever flow is
     * active now.
     */
    fun isDashboardUri(uri: Uri): Boolean = NavigationUri.getNavigationUrl(uri.toString()).let {
        it == NavigationUri.URI_DASHBOARD || it == NavigationUri.URI_DASHBOARD_EXT1
    }

    /**
     * JvmOverloads gives Java callers a two-argument form that passes null navigation options.
     */
    @JvmOverloads
    fun navigateToHomeScreen(navController: NavController, target: String, navOptions: NavOptions? = null) {
        navController.navigate(getHomeScreenUri(target), navOptions)
    }
}
