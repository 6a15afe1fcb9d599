/*
 * Tests ConfigManagerImpl's layering. Values shipped with the app are read by key, and a missing
 * key gives the caller's default. A value set through one instance overlays the shipped one on a
 * normal load, and loadConfig(true) drops that overlay.
 */
package com.android.mcafee.providers

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigManagerImplTest {

    @Test
    fun shippedSettingsAreReadAndSetValuesOverlayThemUntilAForcedReload() {
        val app = RuntimeEnvironment.getApplication()
        val shipped = ConfigManagerImpl(app).getString("ISPCAPI_URL", "")
        // The shipped value is passed as the failure message, so a mismatch shows what was read.
        assertTrue(shipped, shipped.startsWith("http://"))
        assertEquals("fallback", ConfigManagerImpl(app).getString("NO_SUCH_KEY", "fallback"))

        ConfigManagerImpl(app).setString("ISPCAPI_URL", "http://localhost:1/")
        val config = ConfigManagerImpl(app)
        // loadConfig(false) keeps a value set earlier, even one set by another instance.
        config.loadConfig(false)
        assertEquals("http://localhost:1/", config.getString("ISPCAPI_URL", ""))
        config.loadConfig(true)
        assertEquals(shipped, config.getString("ISPCAPI_URL", ""))
    }
}
