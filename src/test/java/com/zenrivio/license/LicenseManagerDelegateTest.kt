/*
 * Checks that the licence delegate takes its subscription type from the values ConfigManager
 * stores. It also checks that the delegate tells registered observers when those values change,
 * and that a paid type whose end date has passed reads as free. The second test sets a
 * comma-separated feature list with display, unregistered and paid masks. It expects one feature
 * to be visible at once but usable only after the device is activated with a paid subscription.
 * Both tests work through the application's shared singletons.
 */
package com.zenrivio.license

import android.os.Looper
import com.zenrivio.provider.User
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LicenseManagerDelegateTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storedSubscriptionChangesReachObserversAndExpireByDate() {
        val licence = LicenseManagerDelegate(context)
        // A new install starts at subscription type 0, with the user not yet registered.
        assertEquals(0, licence.getSubscriptionType())
        assertFalse(User.getBoolean(context, "user_registered"))

        var changes = 0
        val observer = LicenseObserver { changes++ }
        licence.registerLicenseObserver(observer)
        val now = System.currentTimeMillis()
        // 86_400_000 ms is one day, so this subscription ends a day from now and type 3 holds.
        ConfigManager.getInstance(context).setSubscriptionInformation(3, 30, now + 86_400_000L, now, true)
        // Observer calls are expected to arrive through the main looper, so it is drained before
        // counting; a count of 1 means one stored change gave one notification.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, changes)
        // A second delegate also reads type 3, so the type comes from the shared stored
        // configuration and not from the first instance.
        assertEquals(3, LicenseManagerDelegate(context).getSubscriptionType())

        // a paid subscription past its end counts as free
        ConfigManager.getInstance(context).setSubscriptionInformation(3, 0, now - 1, now - 86_400_000L, false)
        assertEquals(2, licence.getSubscriptionType())
        assertTrue(ConfigManager.getInstance(context).isFree())
        licence.unregisterLicenseObserver(observer)
    }

    @Test
    fun featuresFollowTheMaskOfTheCurrentSubscription() {
        val config = ConfigManager.getInstance(context)
        config.setString("FEATURE_BITS", "vsm,sa")
        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b11)
        // The display mask 0b11 and the paid mask 0b11 hold a bit that the unregistered mask 0b01
        // lacks, so sa is expected to be shown but not usable until the paid mask applies.
        config.setIntegerConfig(ConfigManager.Configuration.MSS_UNREGISTERED_ENUM, 0b01)
        config.setIntegerConfig(ConfigManager.Configuration.MSS_PAID_ENUM, 0b11)

        val sa = FeaturesUri(context, "sa")
        assertTrue(sa.isVisible)
        assertFalse(sa.isFeatureAvailableWithCurrentUsersReputation("sa"))
        StateManager.getInstance(context).setActivated(true)
        val now = System.currentTimeMillis()
        // Activation plus a live subscription of type 4 switches availability to the paid mask,
        // and also marks the user registered, as the last assertion checks.
        config.setSubscriptionInformation(4, 999999, now + 86_400_000L, now, false)
        assertTrue(sa.isFeatureAvailableWithCurrentUsersReputation("sa"))
        assertTrue(User.getBoolean(context, "user_registered"))
    }
}
