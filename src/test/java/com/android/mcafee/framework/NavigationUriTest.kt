/*
 * Tests NavigationUri's deep links in three ways. First, a real NavController is navigated whose
 * graph declares the same deep-link patterns; each navigate call matches the URI against those
 * patterns and puts the captured path segments into the back stack entry's arguments. Second,
 * outside URIs are mapped to their NavigationUri entry and that entry's ledger constraints are
 * checked. Third, the broadcast intent built by NavigationHelper is sent through a Parcel.
 * ScreenNavigator supplies bare destinations, so the graph needs no fragments or layouts.
 */
package com.android.mcafee.framework

import android.app.Application
import android.net.Uri
import android.os.Parcel
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.NavDestinationBuilder
import org.robolectric.RuntimeEnvironment
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.navigation.NavOptionsWrapper
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.DeepLinkEncoderUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationUriTest {

    /**
     * addNavigator registers a navigator under the name given by this annotation, so the
     * annotation is required.
     */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * Destinations carry only their route and deep links; nothing is drawn.
         */
        override fun createDestination() = NavDestination(this)
    }

    private val app = RuntimeEnvironment.getApplication()

    /** A graph that declares deep links the way nav_graph does: `<uri>/{arg}...`. */
    private fun navController() = NavController(app).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        val screens = navigatorProvider.getNavigator(ScreenNavigator::class.java)
        graph = createGraph(startDestination = "start") {
            destination(NavDestinationBuilder(screens, "start"))
            // {deviceList} captures a single path segment, so getUri must encode the value's
            // space, quotes and slash for it to arrive whole; an unencoded "a/b" would split the
            // path and the pattern would not match.
            destination(NavDestinationBuilder(screens, "devices").apply { deepLink("${NavigationUri.HOME_PROTECTION}/{deviceList}") })
            destination(NavDestinationBuilder(screens, "activation").apply {
                deepLink("${NavigationUri.NORTH_STAR_ACTIVATION_SCREEN_AUTH0}/{type}/{target_url}")
            })
        }
    }

    @Test
    fun argumentsReachTheScreenAsTheCallerGaveThem() {
        val nav = navController()
        val deviceList = "[\"id 1\",\"a/b\"]"
        nav.navigate(NavigationUri.HOME_PROTECTION.getUri(deviceList))
        assertEquals("devices", nav.currentDestination?.route)
        // Back stack arguments come out decoded, so they are compared with the raw string.
        assertEquals(deviceList, nav.currentBackStackEntry?.arguments?.getString("deviceList"))

        // The target is itself a URI, so it is encoded with DeepLinkEncoderUtil before it goes
        // into a path segment and is decoded again when read back.
        val home = DeepLinkEncoderUtil.encode(NavigationUri.URI_DASHBOARD_EXT1.getUri("DEFAULT").toString())
        nav.navigate(NavigationUri.NORTH_STAR_ACTIVATION_SCREEN_AUTH0.getUri(*NavigationUri.getUrlParamsArray("registration", home)))
        val args = nav.currentBackStackEntry?.arguments!!
        assertEquals("registration", args.getString("type"))
        assertEquals("mfe-pps:///dashboard_ext1/DEFAULT", DeepLinkEncoderUtil.decode(args.getString("target_url")!!))

        // An empty target URL reaches the screen as "DEFAULT", which is what the assertion below
        // expects in place of an empty segment.
        nav.navigate(NavigationUri.NORTH_STAR_ACTIVATION_SCREEN_AUTH0.getUri(*NavigationUri.getUrlParamsArray("registration", "")))
        assertEquals("DEFAULT", nav.currentBackStackEntry?.arguments?.getString("target_url"))
    }

    @Test
    fun linksFromOutsideResolveToTheirScreenAndItsLedgerConstraints() {
        // Matching ignores the query string, and a path with an id appended still resolves to
        // DEVICE_DETAILS_FRAGMENT.
        assertEquals(NavigationUri.PARENTAL_CONTROL_CHILD_USERS, NavigationUri.getNavigationUrl("mfe-pps:///parental/child_users?x=1"))
        assertEquals(NavigationUri.DEVICE_DETAILS_FRAGMENT, NavigationUri.getNavigationUrl("mfe-pps:///home_protection/device_details/42"))
        // A path that only begins with a known name ("parentalx") resolves to null, so matching is
        // not a plain string-prefix test.
        assertNull(NavigationUri.getNavigationUrl("mfe-pps:///parentalx"))

        val ledger = LedgerManagerImpl(app)
        val addDevice = NavigationUri.getNavigationUrl(NavigationUri.URI_ADD_DEVICE.uri.toString())!!
        // URI_ADD_DEVICE's constraints are unmet on a fresh ledger and met once the
        // user_authenticated state is added.
        assertFalse(NavigationConstraintValidator.isNavigationConstraintSatisfied(addDevice.constraints, ledger))
        ledger.addState("user_authenticated")
        assertTrue(NavigationConstraintValidator.isNavigationConstraintSatisfied(addDevice.constraints, ledger))
    }

    @Test
    fun navigationBroadcastCarriesTheUriAndOptionsToThisAppOnly() {
        val options = NavOptions.Builder().setPopUpTo(7, true).setLaunchSingleTop(true).build()
        val intent = NavigationHelper.getIntent(app, NavigationUri.ACTIVATION_SCREEN.getUri("registration"), options)
        // Writing the intent to a Parcel and reading it back checks that the intent, its Uri extra
        // and the NavOptionsWrapper survive marshalling.
        val parcel = Parcel.obtain().apply { writeParcelable(intent, 0); setDataPosition(0) }
        val received = parcel.readParcelable<android.content.Intent>(javaClass.classLoader)!!
        // The extras are unparcelled with this class loader, which can load NavOptionsWrapper.
        received.setExtrasClassLoader(javaClass.classLoader)
        assertEquals("PPS.navigation.launch.intent", received.action)
        // The package is set to this app, which limits delivery to the app's own receivers.
        assertEquals(app.packageName, received.`package`)
        assertEquals(Uri.parse("mfe-pps:///activation/registration"), received.getParcelableExtra<Uri>("uri"))
        val wrapped = received.getParcelableExtra<NavOptionsWrapper>("navOption")!!.navOptions
        assertEquals(7, wrapped.popUpToId)
        assertTrue(wrapped.isPopUpToInclusive() && wrapped.shouldLaunchSingleTop())
    }
}
