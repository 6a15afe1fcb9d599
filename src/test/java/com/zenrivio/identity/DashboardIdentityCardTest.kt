/*
 * Opens the main dashboard screen with the EMAIL_MONITORING feature enabled and a threat count of
 * 3, then clicks the new-breach card. It checks that the started intent targets IdentityActivity
 * and that the activity built from that intent shows DWSMainFragment.
 */
package com.zenrivio.identity

import androidx.navigation.fragment.NavHostFragment
import com.android.mcafee.ui.MainScreens
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The North Star dashboard's identity card of a new breach opens the identity screens at the breaches. */
@RunWith(RobolectricTestRunner::class)
class DashboardIdentityCardTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun newDataBreachCardOpensTheBreachesScreen() {
        licenseIdentity(app)
        forgetSdk()
        signIn(app, CloudStandIn.start())
        // The block configures the screen's feature manager and app-state manager before the test
        // reads the screen.
        val screen = MainScreens.open(com.android.mcafee.ui.framework.R.id.dashboardFragmentExt1) {
            it.mFeatureManager.updateFeaturesDefinition("""[{"name":"EMAIL_MONITORING","status":"enabled"}]""")
            it.mAppStateManager.setDwsThreatCount(3)
        }
        // Waits for the card text to appear before clicking it.
        screen.textsWhen("New data breach found")
        screen.click("New data breach found")

        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity from that intent to follow where it leads.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(IdentityActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(IdentityActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DWSMainFragment)
    }
}
