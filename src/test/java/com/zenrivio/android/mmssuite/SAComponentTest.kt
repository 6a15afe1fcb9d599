/*
 * Drives the web protection service through the licence. Feature bits and a paid setting are
 * written to ConfigManager before the framework is created. The service is then fetched from the
 * framework by name, and it must stay off until activation and subscription information arrive.
 * Idling the main looper lets that licence change reach the service before the second check.
 */
package com.zenrivio.android.mmssuite

import android.os.Looper
import com.zenrivio.android.framework.Framework
import com.zenrivio.sdk.wp.WebProtectionManager
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The site advisor component, started with the framework, keeps web protection off until the
 * licence grants the feature, and turns it on when a subscription that includes it arrives.
 */
@RunWith(RobolectricTestRunner::class)
class SAComponentTest {

    @Test
    fun webProtectionFollowsTheLicence() {
        val app = RuntimeEnvironment.getApplication()
        val config = ConfigManager.getInstance(app)
        // Written before Framework.getInstance, so the settings are in place when the framework's
        // components start.
        config.setString("FEATURE_BITS", "sa")
        config.setIntegerConfig(ConfigManager.Configuration.MSS_PAID_ENUM, 0b1)
        val framework = Framework.getInstance(app)
        framework.waitUntilInitialized()
        val webProtection = framework.getService("mfe.web.protection") as WebProtectionManager
        assertFalse("on without a licence", webProtection.isWebProtectionEnabled)

        StateManager.getInstance(app).setActivated(true)
        val now = System.currentTimeMillis()
        // The expiry is 86,400,000 ms, one day after now, so the subscription is current when it
        // is applied.
        config.setSubscriptionInformation(4, 999999, now + 86_400_000L, now, true)
        // Runs the main-thread work queued by the subscription change; without this idle the
        // service is still off when it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(webProtection.isWebProtectionEnabled)
    }
}
