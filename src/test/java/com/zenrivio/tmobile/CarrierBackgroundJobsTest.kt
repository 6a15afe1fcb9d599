/*
 * Robolectric tests of the carrier's background work, which is started by system broadcasts, by
 * pushes and by an alarm. Package-replaced and boot broadcasts schedule the EULA reminder only
 * while the EULA is still pending. An upgrade by an activated user sends the user update. A click
 * on the reminder is logged for analytics. The upgrade alarm opens the silent-registration
 * activity. Results are read from WorkManager's unique-work queries, the notification and alarm
 * shadows, the CloudStandIn store and ShadowLog's "Track" lines.
 */
package com.zenrivio.tmobile

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.mcafee.activation.online
import com.android.mcafee.activation.waitFor
import com.ixsarix.utils.CommonPhoneUtils
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.activities.TMobileSilentRegistrationActivity
import com.zenrivio.activation.ActivationManager
import com.zenrivio.registration.storage.TMobileStateManager
import com.zenrivio.tmobile.registration.PartnerOOBERegManager
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.json.JSONObject
import standin.cloud.CloudStandIn
import java.time.Duration

/**
 * The carrier's background jobs, started by the broadcasts and pushes the manifest routes to them.
 */
@RunWith(RobolectricTestRunner::class)
class CarrierBackgroundJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Lists the titles of every notification the shadow recorded, skipping any that have no title.
     */
    private fun shownTitles(): List<String> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .mapNotNull { it.extras.getCharSequence("android.title")?.toString() }

    // WorkManager reads the wall clock: instrumented, it reads the test's clock, which idleFor moves on.
    @Test
    @Config(instrumentedPackages = ["androidx.work"])
    fun updateWhileTheEulaIsPendingShowsTheReminderFromTheScheduledJob() {
        // Starting from fresh state, where the EULA has not been accepted, a package-replaced
        // broadcast enqueues the reminder as the unique work "job_1002".
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))

        val work = waitFor {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("job_1002").get()
                .firstOrNull { it.state == WorkInfo.State.ENQUEUED }
        }
        assertNotNull(work)
        // Moving the looper clock on by two minutes lets the enqueued job run, and that job posts
        // the reminder titled with the string resource.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        val title = app.getString(com.quavevex.suite.R.string.eula_reminder_ntf_title)
        assertNotNull(waitFor { shownTitles().firstOrNull { it == title } })
    }

    @Test
    fun noReminderJobOnceTheEulaIsAccepted() {
        // The EULA is accepted before the boot broadcast, so no reminder job should be enqueued.
        StateManager.getInstance(app).setEULAAcceptance(true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Waits a fixed 500 ms because an absence cannot be polled for; then the unique work
        // "job_1001" must have no entries.
        Thread.sleep(500)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("job_1001").get().isEmpty())
    }

    @Test
    fun upgradeOfARegisteredCarrierUserSendsTheUserUpdate() {
        val server = CloudStandIn.start().apply { reset() }
        online(app)
        // Sets the private static "instance" to null by reflection, so the PartnerOOBERegManager
        // singleton is built afresh for this test.
        PartnerOOBERegManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The stored number, the activated flag and the "tel" entry together make this a
        // registered carrier user whose update carries the number.
        ConfigManager.getInstance(app).setMDN("2065550100")
        StateManager.getInstance(app).setActivated(true)
        ActivationManager.getInstance(app).addKeyValueToUU("tel", "2065550100")

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))

        // The update is stored under "mms/uu/" plus the device id, and its body must contain
        // "-tel" followed by the number.
        val sent = waitFor { server.store()["mms/uu/" + CommonPhoneUtils.getDeviceId(app)] }!!
        assertTrue(sent, sent.contains("-tel 2065550100"))
        assertTrue(ConfigManager.getInstance(app).isCatalogVisited)
        // The upgrade-flow flag is set later than the update, so it is awaited until it turns
        // true.
        assertTrue(waitFor { TMobileStateManager.getInstance(app).isUpgradeFlow.takeIf { it } } == true)
    }

    @Test
    fun eulaReminderClickIsReportedToAnalytics() {
        app.sendBroadcast(Intent(QuaveVexIntents.EULA_REMINDER_NOTIFICATION_CLICK.toString()).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the most recent "Track" log line, parsed as JSON, to be the hit the click
        // produced.
        val hit = ShadowLog.getLogsForTag("Track").map { JSONObject(it.msg) }.last()
        assertEquals("eula_reminder_notification_clicked", hit.getString("hit_event_id"))
        assertEquals("notification_clicked", hit.getString("hit_action"))
    }

    @Test
    fun upgradeAlarmOpensTheSilentRegistrationAndStopsWhileTheSyncIsOn() {
        // SYNC_ON is set before the alarm is scheduled, and it decides that the alarm is not set
        // again after it fires.
        ConfigManager.getInstance(app).setString("SYNC_ON", "true")
        ScheduleAlarmUpgrationTask(app).StartScheduledAlarm()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Fires the scheduled alarm's PendingIntent by hand instead of waiting for the alarm time.
        alarms.nextScheduledAlarm!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TMobileSilentRegistrationActivity::class.java.name, opened.component!!.className)
        assertEquals("upgrade", opened.getStringExtra("actiontype"))
        assertNull(alarms.nextScheduledAlarm)
    }
}
