/*
 * Drives the home screen's navigation drawer. It checks that the identity tiles appear only after
 * the licence and feature settings expose them, and that each tile and the entry fragment start
 * the expected screens. The home screen is reached by publishing the main-scan event and building
 * MainActivity from the intent that event starts. Tiles are found by their visible text once the
 * drawer is open, and each tap is read back as the activity's next started intent.
 */
package com.zenrivio.navigation

import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.mcafee.activation.waitFor
import com.android.mcafee.events.LaunchVSMMainScanEvent
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.activity.MainActivity
import com.zenrivio.identity.licenseIdentity
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identityprotection.activities.IdentityProtectionActivity
import com.zenrivio.identityprotection.fragments.IdentityProtectionMainEntryFragment
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.wsstorage.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.zenrivio.mms.resources.R

/** The identity tiles and entry of the home screen's hamburger menu, shown as the licence shows their features. */
@RunWith(RobolectricTestRunner::class)
class DrawerTilesTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openHomeScreen(): ActivityController<MainActivity> {
        // Publishing the event starts an activity without returning it, so waitFor polls until a
        // started intent is available; that intent is then used to build the screen.
        LaunchVSMMainScanEvent().publish()
        val next = waitFor { shadowOf(app).nextStartedActivity }!!
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** Opens the hamburger from its action-bar item and gives the tile row titled [title], if shown. */
    private fun tile(activity: MainActivity, title: Int): View? {
        val menu = activity.supportFragmentManager.findFragmentById(R.id.navigation_menu) as NavigationMenuFragment
        // The drawer is opened only while closed, so a second lookup does not click the menu item
        // again.
        if (!menu.isHamburgerOpen) shadowOf(activity).clickMenuItem(R.id.menu_navigation)
        // Draining the main looper lets the drawer finish opening before its views are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, app.getString(title), View.FIND_VIEWS_WITH_TEXT)
        // Only a view with a click listener counts as a tile, so plain labels with the same text
        // are skipped; null means the tile is not shown.
        return found.firstOrNull { it.hasOnClickListeners() }
    }

    private fun tapped(activity: MainActivity, view: View): Intent {
        view.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun identityTilesOpenTheirScreensOnceTheLicenceShowsThem() {
        val screen = openHomeScreen()
        val activity = screen.get()
        assertNull(tile(activity, com.zenrivio.identity.R.string.title_identity_protection))

        // The licence, the feature list and the display mask are set, then listeners are told and
        // the main looper is drained. Pausing and resuming the screen lets the drawer pick up the
        // new state.
        licenseIdentity(app)
        ConfigManager.getInstance(app).setString("FEATURE_BITS", "dws,ip")
        ConfigManager.getInstance(app).setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b11)
        LicenseManagerDelegate(app).notifyLicenseChanged()
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause().resume()

        val home = tapped(activity, tile(activity, com.zenrivio.identity.R.string.title_identity_protection)!!)
        assertEquals(QuaveVexIntents.DWS_ACTIVITY_HOME.toString(), home.action)
        // resolveActivity confirms through the manifest that the tile's action leads to the
        // identity activity.
        assertEquals(IdentityActivity::class.java.name, app.packageManager.resolveActivity(home, 0)!!.activityInfo.name)

        val ip = tapped(activity, tile(activity, com.zenrivio.identityprotection.R.string.ip_title)!!)
        assertEquals(IdentityProtectionActivity::class.java.name, app.packageManager.resolveActivity(ip, 0)!!.activityInfo.name)
        assertEquals(5, ip.getIntExtra("trigger_id", 0))

        // single() requires exactly one entry fragment on the screen; tapping its root view is
        // expected to start phone activation.
        val entry = activity.supportFragmentManager.fragments.filterIsInstance<IdentityProtectionMainEntryFragment>().single()
        assertEquals(QuaveVexIntents.ACTIVATE_PHONE.toString(), tapped(activity, entry.requireView()).action)
    }
}
