/*
 * Tests AppStateManagerImpl's persistence and its change listeners. The first test writes typed
 * values through one manager and reads them through a new one, so each value must reach storage.
 * The second registers a listener for one key and checks that it hears only that key, and only
 * while registered.
 */
package com.android.mcafee.storage

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStateManagerImplTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun valuesWrittenAreReadBackByANewManager() {
        AppStateManagerImpl(app).apply {
            // Before any write affId reads "0". It is later set through setString with the AFF_ID
            // key and read back through affId, so the typed property and setString use the same
            // key.
            assertEquals("0", affId)
            // isKeyPresentInStorage reports whether a value was ever stored, not what it is. The
            // key is absent here and present once autoWifiScanStatus is set, so that property
            // writes WIFI_AUTO_SCAN_SWITCH_STATUS.
            assertFalse(isKeyPresentInStorage(AppStateManager.Config.WIFI_AUTO_SCAN_SWITCH_STATUS.key))
            setTMOPremiumUser(true)
            setDialingCode(44)
            // The counter starts at 0, so one increment reads back as 1.
            notificationPermissionDeniedCount++
            setShpProfileAPIFetchTime(1234L)
            setString(AppStateManager.Config.AFF_ID.key, "309")
            autoWifiScanStatus = true
        }
        AppStateManagerImpl(app).apply {
            assertTrue(isTMOPremiumUser())
            assertEquals(44, dialingCode)
            assertEquals(1, notificationPermissionDeniedCount)
            assertEquals(1234L, shpProfileAPIFetchTime)
            assertEquals("309", affId)
            assertTrue(isKeyPresentInStorage(AppStateManager.Config.WIFI_AUTO_SCAN_SWITCH_STATUS.key))
        }
    }

    @Test
    fun listenerHearsOnlyTheKeysItMonitorsUntilUnregistered() {
        val heard = mutableListOf<String>()
        val listener = object : AppStateManager.OnAppStateChangeListener {
            // Only HOME_PROTECTION_ON is monitored.
            override fun getKeyListToMonitor() = listOf(AppStateManager.Config.HOME_PROTECTION_ON.key)
            override fun onKeyStateChanged(key: String) {
                heard.add(key)
            }
        }
        val manager = AppStateManagerImpl(app)
        manager.registerOnStateChangeListener(listener)
        manager.isHomeProtectionOn = true
        // isShpCardClicked writes a key outside the monitored list, so the listener does not hear
        // it.
        manager.isShpCardClicked = true
        manager.unRegisterOnStateChangeListener(listener)
        // This change comes after unregistering and is not heard, leaving exactly one entry.
        manager.isHomeProtectionOn = false
        assertEquals(listOf(AppStateManager.Config.HOME_PROTECTION_ON.key), heard)
    }
}
