package com.zenrivio.identity

import android.app.Application
import android.os.Looper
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
 * The identity component, once started, keeps the dark-web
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
        IdentityComponent(app, null).initialize()
        assertFalse("on for an unregistered user", DWSManagerDelegate(app).isEnabled())

        StateManager.getInstance(app).setActivated(true)
        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0)
        LicenseManagerDelegate(app).notifyLicenseChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("on while the licence hides the feature", DWSManagerDelegate(app).isEnabled())

        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b1)
        LicenseManagerDelegate(app).notifyLicenseChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DWSManagerDelegate(app).isEnabled())
    }
}

/**
 * The licence the identity component asks for before it turns the monitoring service on: a
 * registered user and the identity feature shown. Set by tests of the identity screens.
 */
fun licenseIdentity(app: Application) {
    StateManager.getInstance(app).setActivated(true)
    ConfigManager.getInstance(app).setString("FEATURE_BITS", "dws")
    ConfigManager.getInstance(app).setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b1)
}
