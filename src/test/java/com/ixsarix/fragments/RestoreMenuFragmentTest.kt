/*
 * Drives the restore menu's SMS row against backups held by the CloudStandIn server under
 * /backup/<device id>/sms. Each test sets up telephony, contact permissions and the display flags;
 * pay() adds the paid flags and a subscription ending one day from now. A paid click asks for
 * confirmation, restores each stored message into the SMS provider, and shows the count on the
 * row's status line. An unpaid click opens the upsell page instead. A paid restore with no backup
 * says so on the same line.
 */
package com.ixsarix.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Telephony
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixsarix.activities.RestoreMenuActivity
import com.ixsarix.utils.CommonPhoneUtils
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.ixsarix.resources.R
import com.zenrivio.wsstorage.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class RestoreMenuFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val config = ConfigManager.getInstance(app)
    private val server = CloudStandIn.start().apply { reset() }

    @Before
    fun device() {
        // Telephony and both contact permissions are in place before any activity is opened.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b1100) // restore rows shown
    }

    private fun open(): RestoreMenuActivity {
        val intent = QuaveVexIntents.SHOW_RESTORE_MENU.getIntentObj(app)
        assertEquals(RestoreMenuActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(RestoreMenuActivity::class.java, intent).setup().get()
    }

    /** The row's status line once it reads [text] (its delayed update runs on the main looper's clock). */
    private fun statusOf(row: View, text: String): String? {
        // Tries up to 200 rounds of 250 ms of looper time, about 50 s of clock in all, and returns
        // as soon as the status equals text; otherwise it returns null.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            row.findViewById<TextView>(R.id.subLabel).text?.toString()?.takeIf { it == text }?.let { return it }
            // The short real sleep gives threads off the main looper time to progress between
            // looper advances.
            Thread.sleep(20)
        }
        return null
    }

    /**
     * The SMS row is taken to be the first child of content_list.
     */
    private fun smsRow(activity: RestoreMenuActivity): View = activity.findViewById<LinearLayout>(R.id.content_list).getChildAt(0)

    private fun confirm() {
        // Searches the dialog's view tree depth first and returns the first Button whose text
        // equals the ok_string resource.
        fun ok(v: View): Button? = when (v) {
            is Button -> v.takeIf { it.text.toString() == app.getString(R.string.ok_string) }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { ok(v.getChildAt(it)) }
            else -> null
        }
        // Clicks OK on the most recent dialog; the !! fails the test if there is no dialog window
        // or no such button.
        ok(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    private fun pay() {
        config.setIntegerConfig(ConfigManager.Configuration.MSS_PAID_ENUM, 0b1100)
        val now = System.currentTimeMillis()
        // The subscription starts now and ends 86,400,000 ms, one day, later.
        config.setSubscriptionInformation(4, 365, now + 86_400_000L, now, false)
    }

    @Test
    fun paidUserRestoresTheMessagesOfTheCloudBackup() {
        pay()
        // Two messages, the second without a date, are stored under this device's id; both must
        // come back.
        server.store()["/backup/${CommonPhoneUtils.getDeviceId(app)}/sms"] =
            """[{"address":"+15550100","body":"see you at 8","date":1700000000000},{"address":"+15550101","body":"ok"}]"""
        val activity = open()
        val row = smsRow(activity)
        assertEquals("Restore messages", row.findViewById<TextView>(R.id.label).text.toString())

        row.performClick()
        confirm()

        // statusOf returns the text only once the row shows it, so on timeout the assertion fails
        // against null.
        assertEquals("2 restored", statusOf(row, "2 restored"))
        // Collects the body of every insert into the SMS content URI, in insert order, from the
        // shadow resolver.
        val bodies = shadowOf(app.contentResolver).insertStatements
            .filter { it.uri == Telephony.Sms.CONTENT_URI }.map { it.contentValues.getAsString(Telephony.Sms.BODY) }
        assertEquals(listOf("see you at 8", "ok"), bodies)
        // After the restore finishes, the row's progress bar is gone.
        assertEquals(View.GONE, row.findViewById<View>(R.id.MenuProgressBar).visibility)
    }

    @Test
    fun unpaidRowOpensThePurchasePageAndAMissingBackupIsSaid() {
        val activity = open()
        smsRow(activity).performClick()
        // Without pay() the click starts the upsell page action and inserts nothing.
        assertEquals(QuaveVexIntents.UPSELL_PAGE_ACTION.toString(), shadowOf(activity).nextStartedActivity.action)
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())

        pay()
        // A fresh activity is opened after paying so the row reflects the paid state, and the
        // server holds no backup for this device.
        val row = smsRow(open())
        row.performClick()
        confirm()
        assertEquals("No backup found", statusOf(row, "No backup found"))
    }
}
