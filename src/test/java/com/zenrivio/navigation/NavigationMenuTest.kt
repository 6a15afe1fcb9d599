/*
 * Tests the navigation menu fragment hosted in a bare FragmentActivity: the upgrade image of the
 * subscription status fragment, the settings and sign-out items, and the help and contact screen.
 * pick hosts the menu, opens it, finds the NavigationView by walking the view tree, fires one item
 * and returns the intent that item starts. mainScreen checks that this intent resolves to
 * BaseActivity, runs that activity, and returns its nav controller so a test can read the
 * destination reached. Each test builds its own host activity.
 */
package com.zenrivio.navigation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.android.mcafee.activation.waitFor
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.ui.framework.BaseActivity
import com.google.android.material.navigation.NavigationView
import com.ixsarix.activities.HelpAndContactActivity
import com.ixsarix.utils.QuaveVexIntents
import com.quavevex.suite.R
import com.zenrivio.activities.TMobileUpsellActivity
import com.zenrivio.fragments.TMobileSubscriptionStatusFragment
import com.zenrivio.registration.storage.TMobileStateManager
import com.zenrivio.wsstorage.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hamburger menu of the home screen, with the feature entries of its feature list. */
@RunWith(RobolectricTestRunner::class)
class NavigationMenuTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun upgradeEntryOfAnEligibleCarrierSubscriptionOpensTheUpsellCatalog() {
        val config = ConfigManager.getInstance(app)
        // An upsell-eligible subscription with the feature type of R.string.MMS is what the status
        // fragment needs before it shows its upgrade image.
        config.setUpsellEligibleStatus(true)
        config.setFeatureType(app.getString(R.string.MMS))
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val menu = NavigationMenuFragment()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        // commitNow attaches the fragment at once; draining the main looper lets any work the
        // fragment posted run before the drawer is opened.
        shadowOf(Looper.getMainLooper()).idle()
        menu.openHamburger()

        val status = screen.get().supportFragmentManager.fragments.filterIsInstance<TMobileSubscriptionStatusFragment>().single()
        val upgrade = status.requireView().findViewById<View>(R.id.upgrade_image)
        assertEquals(View.VISIBLE, upgrade.visibility)
        // The tap is expected to start the upsell activity for a result with UPGRADE set to true,
        // record the upgrade trigger point for the catalog screen, and close the drawer.
        upgrade.performClick()
        val upsell = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(TMobileUpsellActivity::class.java.name, upsell.intent.component!!.className)
        assertTrue(upsell.intent.getBooleanExtra("UPGRADE", false))
        assertEquals(app.getString(R.string.event_sub_upsell_trigger_upgrade),
                TMobileStateManager.getInstance(app).triggerPointForCatalogScreen)
        assertFalse(menu.isHamburgerOpen)

        // Once the subscription is marked as upgraded, a pause and resume must hide the image
        // again, so its visibility is recomputed on resume.
        config.setUpsellUpgradationStatus(true)
        screen.pause().resume()
        assertEquals(View.GONE, upgrade.visibility)
    }

    /** Picks [item] in the hamburger's menu; the intent it starts. */
    private fun pick(item: Int): Intent {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = NavigationMenuFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        menu.openHamburger()
        // find searches the tree depth-first and returns the first NavigationView it meets, or
        // null when a leaf is not one.
        fun find(view: View): NavigationView? =
            view as? NavigationView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        // performIdentifierAction runs the item as a tap would, so the menu's own selection
        // handler starts the activity.
        find(screen.window.decorView)!!.menu.performIdentifierAction(item, 0)
        return shadowOf(screen).nextStartedActivity
    }

    /** The main screen that takes [intent], as the platform resolves it. */
    private fun mainScreen(intent: Intent): NavController {
        assertEquals(BaseActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(BaseActivity::class.java, intent).setup().get()
        // Draining the looper 20 times with 50 ms sleeps in between gives the screen's start-up
        // work about one second to settle before the nav controller is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return activity.findNavController(com.android.mcafee.ui.framework.R.id.nav_host_fragment)
    }

    @Test
    fun settingsItemOpensTheSettingsScreen() {
        val nav = mainScreen(pick(R.id.nav_settings))
        assertEquals(com.android.mcafee.ui.framework.R.id.settingsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun signOutItemSignsTheUserOutAndReturnsToTheSplash() {
        val ledger = LedgerManagerImpl(app)
        // This ledger state marks the user as signed in. Sign-out must remove it, and the nav
        // controller must end on the splash destination; both are polled with waitFor because they
        // happen after the screen starts.
        ledger.addState("user_authenticated")
        val nav = mainScreen(pick(R.id.nav_signout))
        assertNotNull(waitFor { true.takeIf { !ledger.isStatePresent("user_authenticated") } })
        assertNotNull(waitFor { nav.currentDestination?.takeIf { it.id == com.android.mcafee.ui.framework.R.id.splashFragment } })
    }

    @Test
    fun helpAndContactOpensTheAgreementThePrivacyNoticeAndTheRating() {
        val intent = pick(R.id.nav_help_contact)
        assertEquals(HelpAndContactActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val help = Robolectric.buildActivity(HelpAndContactActivity::class.java, intent).setup().get()
        // Each row is expected to hold exactly one TextView, and the texts are compared in the
        // order licence, privacy, rating.
        val shown = listOf(R.id.license_layout, R.id.privacy_layout, R.id.rate_app_layout).map { help.findViewById<ViewGroup>(it) }
        assertEquals(listOf("License agreement", "Privacy notice", "Rate the app"),
            shown.map { row -> row.children.filterIsInstance<TextView>().single().text.toString() })

        // The agreement and privacy rows both start a web view whose launch_url comes from the
        // EULA_URL and PRIVACY_URL settings; the rating row starts the feedback action.
        shown[0].performClick()
        var started = shadowOf(help).nextStartedActivity
        assertEquals(QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.toString(), started.action)
        assertEquals(ConfigManager.getInstance(app).getString("EULA_URL", ""), started.getStringExtra("launch_url"))
        shown[1].performClick()
        assertEquals(ConfigManager.getInstance(app).getString("PRIVACY_URL", ""), shadowOf(help).nextStartedActivity.getStringExtra("launch_url"))
        shown[2].performClick()
        started = shadowOf(help).nextStartedActivity
        assertEquals(QuaveVexIntents.USER_FEEDBACK.toString(), started.action)
    }
}
