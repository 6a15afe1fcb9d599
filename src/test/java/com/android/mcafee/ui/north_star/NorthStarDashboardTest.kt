/*
 * Opens the North Star dashboard (dashboardFragmentExt1) with seeded features and state and reads
 * its Compose texts. One test enables email monitoring with three stored breach threats and
 * expects the breach card. The other makes a carrier premium user on a free plan, flagged for the
 * protect-more-device entry, and follows its tap to the purchase screen.
 */
package com.android.mcafee.ui.north_star

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.SubscriptionImpl
import com.android.mcafee.ui.MainScreens
import com.android.mcafee.ui.framework.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NorthStarDashboardTest {

    @Test
    fun dashboardShowsTheIdentityBreachCardAmongTheQuickActions() {
        val screen = MainScreens.open(R.id.dashboardFragmentExt1) {
            it.mFeatureManager.updateFeaturesDefinition("""[{"name":"EMAIL_MONITORING","status":"enabled"}]""")
            it.mAppStateManager.setDwsThreatCount(3)
        }
        val texts = screen.textsWhen("New data breach found")
        assertTrue(texts.toString(), "New data breach found" in texts)
    }

    @Test
    fun protectionMenuOffersAnotherDeviceAndItsUnlockOpensTheUpsellCatalog() {
        val app = RuntimeEnvironment.getApplication()
        val state = AppStateManagerImpl(app)
        state.setTMOPremiumUser(true)
        state.setBoolean(AppStateManager.Config.PROTECT_MORE_DEVICE_TO_SHOWN.key, true)
        // Free status, the premium carrier flag and the shown flag together are the state under
        // which this test expects the entry.
        SubscriptionImpl(app, state).updateSubscriptionData("""{"sub_status":"Free"}""")
        val screen = MainScreens.open(R.id.dashboardFragmentExt1)
        val texts = screen.textsWhen("Protect another device")
        assertTrue(texts.toString(), texts.containsAll(listOf("Protect another device", "Unlock")))

        screen.click("Protect another device")
        assertEquals(R.id.launchPurchaseFragment, screen.navController.currentDestination?.id)
        // The purchase screen receives a trigger argument naming where it was opened from.
        assertEquals("protect_more_device", screen.navController.currentBackStackEntry?.arguments?.getString("trigger"))
    }
}
