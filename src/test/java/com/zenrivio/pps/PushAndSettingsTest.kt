/*
 * Robolectric tests for how permission-slip pushes and pushed settings are handled inside the real
 * application. slip() builds an event from the fields of a push message, and publish() hands it
 * on. A notification with Deny and Allow then appears, but only when the ledger holds
 * "user_authenticated" and the notification permission has been granted. SettingsUpdateManager
 * applies a pushed setting only when its key is prefixed with this client's id.
 */
package com.zenrivio.pps

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import com.android.mcafee.activation.listenFor
import com.android.mcafee.activation.next
import com.android.mcafee.activation.waitFor
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.PermissionApprovalEvent
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.pps.push_notification.events.EventPermissionSlipNotification
import com.zenrivio.pps.settings.SettingsUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushAndSettingsTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplicationWithDagger
    /**
     * The system NotificationManager, whose activeNotifications the tests poll to see what is
     * shown.
     */
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    private fun slip() = EventPermissionSlipNotification(mapOf(
        "notf_category" to "app_permission_slip_requested", "user_ref_id" to "kid-1",
        "duration" to "00:15", "app_name" to "Maps", "permission_slip_id" to "slip-7"))

    @Test
    fun permissionSlipPushShowsAllowAndDenyAndAllowSendsTheApproval() {
        // This ledger state is what lets the slip show. The drop test leaves it out.
        LedgerManagerImpl(app).addState("user_authenticated")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val events = listenFor(app, PermissionApprovalEvent::class.java)

        // Publishing happens in the background, so the notification is awaited rather than read at
        // once.
        slip().publish()

        val shown = waitFor { notifications.activeNotifications.firstOrNull() }!!.notification
        assertEquals("Child is asking for more time", shown.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(shown.extras.getString(Notification.EXTRA_TEXT)!!.contains("15 minutes more on Maps"))
        // The action order is fixed: Deny comes first and Allow is at index 1.
        assertEquals(listOf("Deny", "Allow"), shown.actions.map { it.title.toString() })

        // Firing Allow's PendingIntent must post a PermissionApprovalEvent and also remove the
        // notification.
        shown.actions[1].actionIntent.send()
        val approval = events.next(PermissionApprovalEvent::class.java)
        assertNotNull(approval)
        assertTrue(waitFor { notifications.activeNotifications.isEmpty().takeIf { it } } == true)
    }

    @Test
    fun permissionSlipIsDroppedWhenNotSignedIn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        slip().publish()
        // Nothing can be polled to show that something is absent, so the test waits a fixed 500 ms
        // before counting.
        Thread.sleep(500)
        assertEquals(0, notifications.activeNotifications.size)
    }

    @Test
    fun pushedSettingsApplyOnlyToThisClient() {
        val state = AppStateManagerImpl(app)
        state.setCspClientId("me")
        val settings = SettingsUpdateManager(state)

        // Setting keys have the form "_<clientId>_<name>". "_other_" does not match the client id
        // "me", so the plan stays empty; "_me_subscription_plan" is applied.
        settings.updateSetting("_other_subscription_plan", "family")
        assertEquals("", state.getString(Config.SUBSCRIPTION_PLAN.key, ""))
        settings.updateSetting("_me_subscription_plan", "family")
        assertEquals("family", state.getString(Config.SUBSCRIPTION_PLAN.key, ""))
    }
}
