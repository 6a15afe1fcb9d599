package com.zenrivio.navigation

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavevex.suite.R
import com.zenrivio.activities.TMobileUpsellActivity
import com.zenrivio.fragments.TMobileSubscriptionStatusFragment
import com.zenrivio.registration.storage.TMobileStateManager
import com.zenrivio.wsstorage.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        config.setUpsellEligibleStatus(true)
        config.setFeatureType(app.getString(R.string.MMS))
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val menu = NavigationMenuFragment()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        menu.openHamburger()

        val status = screen.get().supportFragmentManager.fragments.filterIsInstance<TMobileSubscriptionStatusFragment>().single()
        val upgrade = status.requireView().findViewById<View>(R.id.upgrade_image)
        assertEquals(View.VISIBLE, upgrade.visibility)
        upgrade.performClick()
        val upsell = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(TMobileUpsellActivity::class.java.name, upsell.intent.component!!.className)
        assertTrue(upsell.intent.getBooleanExtra("UPGRADE", false))
        assertEquals(app.getString(R.string.event_sub_upsell_trigger_upgrade),
                TMobileStateManager.getInstance(app).triggerPointForCatalogScreen)
        assertFalse(menu.isHamburgerOpen)

        config.setUpsellUpgradationStatus(true)
        screen.pause().resume()
        assertEquals(View.GONE, upgrade.visibility)
    }
}
