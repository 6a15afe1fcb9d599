/*
 * Checks how DeviceManager answers the device-admin lock broadcast while the app's admin receiver
 * is active. With no uninstall in progress, the device locks and admin stays on. When
 * CommonPhoneUtils marks an uninstall, admin is dropped, the system delete for this package
 * starts, and the device is not locked. The keyguard is unlocked between the two broadcasts so the
 * final check reflects only the second one.
 */
package com.ixsarix.managers

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import com.ixsarix.utils.CommonPhoneUtils
import com.ixsarix.utils.QuaveVexIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeviceManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
    private val admin = ComponentName(app, DeviceManager.AdminReceiver::class.java)

    @Test
    fun lockRequestDuringUninstallDropsAdminAndOpensUninstallElseLocks() {
        // Marking the receiver active in the shadow policy manager is what makes isWSAdminEnabled
        // true here.
        shadowOf(dpm).setActiveAdmin(admin)
        assertTrue(DeviceManager.getInstance(app).isWSAdminEnabled)

        CommonPhoneUtils.setUNInstallApp(false)
        app.sendBroadcast(QuaveVexIntents.DEVICEADMIN_EXECUTE_LOCK.getIntentObj(app))
        // The broadcast is handled on the main looper, so it is idled before any check.
        ShadowLooper.idleMainLooper()
        val keyguard = app.getSystemService(KeyguardManager::class.java)!!
        assertTrue(keyguard.isKeyguardLocked)
        assertTrue(DeviceManager.getInstance(app).isWSAdminEnabled)
        // Unlocks the keyguard so the later false for isKeyguardLocked comes from the second
        // broadcast alone.
        shadowOf(keyguard).setKeyguardLocked(false)

        CommonPhoneUtils.setUNInstallApp(true)
        app.sendBroadcast(QuaveVexIntents.DEVICEADMIN_EXECUTE_LOCK.getIntentObj(app))
        ShadowLooper.idleMainLooper()
        assertFalse(DeviceManager.getInstance(app).isWSAdminEnabled)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, started.action)
        // The delete targets this app's own package URI.
        assertEquals("package:" + app.packageName, started.dataString)
        assertFalse(keyguard.isKeyguardLocked)
    }
}
