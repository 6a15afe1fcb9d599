/*
 * Covers the uninstall confirmation screen. Cancel starts the main screen action and finishes. If
 * the PIN policy is on and the app's device admin is active, OK goes through the lock request:
 * admin is dropped, and both the main screen and the system delete for this package start. With
 * the policy off, OK starts the delete directly.
 */
package com.ixsarix.activities

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.ixsarix.managers.DeviceManager
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.wsstorage.StateManager
import com.zenrivio.ixsarix.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UninstallActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun uninstallMenuIntentOpensTheConfirmationAndCancelGoesBackToTheMainScreen() {
        val intent = QuaveVexIntents.UNINTALL_ACTIVITY.getIntentObj(app)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // The menu intent must resolve to UninstallActivity before the screen is built from it.
        assertEquals(UninstallActivity::class.java.name, resolved)

        val activity = Robolectric.buildActivity(UninstallActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.uninstall_title)!!.text.toString()
        // The title must be filled in and hold no '%', which shows its format placeholders were
        // substituted.
        assertTrue(title, title.isNotEmpty() && !title.contains("%"))

        activity.findViewById<android.view.View>(R.id.uninstallCancelBtn)!!.performClick()
        val next: Intent = shadowOf(activity).nextStartedActivity
        // Cancel leads to the main screen action and closes the confirmation.
        assertEquals("mcafee.intent.action.mainscreen", next.action)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun okWithThePinFeaturesAndDeviceAdminSendsTheLockRequestWhichDropsAdminAndOpensUninstall() {
        val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
        // Marking the admin receiver active in the shadow policy manager makes the app count as
        // device admin before OK is pressed.
        shadowOf(dpm).setActiveAdmin(ComponentName(app, DeviceManager.AdminReceiver::class.java))
        StateManager.getInstance(app).setBooleanPolicy("PINFeaturesEnabled", true)
        val intent = QuaveVexIntents.UNINTALL_ACTIVITY.getIntentObj(app)
        var activity = Robolectric.buildActivity(UninstallActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.uninstallOKBtn)!!.performClick()
        // The lock request travels as a broadcast, so the main looper is idled to deliver it
        // before anything is checked.
        ShadowLooper.idleMainLooper()

        // Drains every activity the application started into a set of action and data pairs, so
        // launch order does not matter; generateSequence stops at the first null.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action to it.dataString }.toSet()
        // Exactly two launches are expected: the main screen with no data, and ACTION_DELETE on
        // this app's package URI.
        assertEquals(setOf("mcafee.intent.action.mainscreen" to null, Intent.ACTION_DELETE to "package:" + app.packageName), started)
        assertFalse(DeviceManager.getInstance(app).isWSAdminEnabled)
        assertTrue(activity.isFinishing)

        StateManager.getInstance(app).setBooleanPolicy("PINFeaturesEnabled", false) // no PIN: uninstall at once
        // The same intent is reused; admin is already off after the first part.
        activity = Robolectric.buildActivity(UninstallActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.uninstallOKBtn)!!.performClick()
        // Without PIN features the delete starts straight from OK, with no looper idling needed.
        assertEquals(Intent.ACTION_DELETE, shadowOf(app).nextStartedActivity.action)
    }
}
