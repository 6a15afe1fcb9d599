package com.zenrivio.identity

import android.os.Looper
import com.zenrivio.android.framework.Framework
import com.zenrivio.identity.delegate.DWSManagerDelegate
import com.zenrivio.license.LicenseManagerDelegate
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
 * The identity component, started with the framework (res/xml/framework.xml), keeps the dark-web
 * monitoring service off until the feature is shown and the user is registered, and follows the
 * licence from then on.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityComponentTest {

    @Test
    fun monitoringServiceFollowsRegistrationAndLicence() {
        val app = RuntimeEnvironment.getApplication()
        val config = ConfigManager.getInstance(app)
        config.setString("FEATURE_BITS", "dws")
        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b1)
        Framework.getInstance(app).waitUntilInitialized()
        assertFalse("on for an unregistered user", DWSManagerDelegate(app).isEnabled())

        StateManager.getInstance(app).setActivated(true)
        LicenseManagerDelegate(app).notifyLicenseChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DWSManagerDelegate(app).isEnabled())

        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0)
        LicenseManagerDelegate(app).notifyLicenseChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("on once the licence hides the feature", DWSManagerDelegate(app).isEnabled())
    }
}
