/*
 * Each test starts BaseActivity with a given intent and waits, through shownLabel, until the nav
 * graph's current destination carries the expected label. start first runs onboard, so the splash
 * sees finished onboarding, and it sets the app's package on the intent. The CloudStandIn server
 * is reset for each test instance and stopped after each test.
 */
package com.android.mcafee.ui.framework

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.findNavController
import com.android.mcafee.activation.waitFor
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.start.onboard
import com.android.mcafee.storage.AppStateManagerImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/**
 * The splash of a user whose onboarding is done: it hands on to the home screen, or to the screen of the
 * mfe-pps:/// link that started the app; the anonymous flow's home step leaves no splash under the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashLandingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start().apply { reset() }

    @After
    fun tearDown() = CloudStandIn.stop()

    private fun start(intent: Intent): BaseActivity {
        onboard(app)
        // setPackage limits the intent to this app before the activity is built with it.
        return Robolectric.buildActivity(BaseActivity::class.java, intent.setPackage(app.packageName)).setup().get()
    }

    private fun shownLabel(activity: BaseActivity, expected: String) = waitFor {
        // Labels are compared rather than ids; takeIf keeps waitFor polling until the label
        // matches.
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.label?.toString()?.takeIf { it == expected }
    }

    @Test
    fun launcherOfAnOnboardedUserShowsTheDashboardWithItsBottomNavigation() {
        val activity = start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

        assertNotNull(shownLabel(activity, "NorthStarDashboardFragment"))
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        assertEquals(View.VISIBLE, menu.visibility)
        // The selected item must be the first one in the bottom menu.
        assertEquals(menu.menu.getItem(0).itemId, menu.selectedItemId)
    }

    @Test
    fun anonymousFlowsHomeStepLeavesNoSplashUnderTheDashboard() {
        AppStateManagerImpl(app).northStarSplitTreatment = "on"
        // Ledger states of an anonymous user past the licence; onboard is not called here.
        LedgerManagerImpl(app).apply { addState("eula_accepted"); addState("initialize_successful") }
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        assertNotNull(shownLabel(activity, "NorthStarDashboardFragment"))
        // No entry sits below the dashboard, so the splash was popped rather than kept underneath.
        assertNull(activity.findNavController(R.id.nav_host_fragment).previousBackStackEntry)
    }

    @Test
    fun linkOfAnOnboardedUserOpensItsScreen() {
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("mfe-pps:///compare_plan")))

        assertNotNull(shownLabel(activity, "ComparePlanFragment"))
    }
}
