/*
 * Tests the carrier number check against a local server that answers subscriber lookups from a
 * keyed store. Each test seeds a subscriber record for the number and opens the provisioning
 * activity, either by intent action or through the splash activity's start-up chain. The number is
 * then typed in or read from the telephony service. The activity either finishes with a result or
 * shows an error fragment for an invalid, unknown or other-brand number. The server store and the
 * PartnerOOBERegManager singleton outlive a single test, so both are reset before each one.
 */
package com.zenrivio.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import com.android.mcafee.activation.waitFor
import com.ixsarix.utils.QuaveVexIntents
import com.quavevex.suite.R
import com.zenrivio.fragments.ConfirmMDNFragment
import com.zenrivio.fragments.PostProvisioningTaskFragment
import com.zenrivio.fragments.ProvisioningErrorFragment
import com.zenrivio.fragments.ProvisioningErrorMetroFragment
import com.zenrivio.fragments.TMobileProvisioningCheckTaskFragment
import com.zenrivio.tmobile.registration.PartnerOOBERegManager
import com.zenrivio.wsstorage.ConfigManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn

/** The carrier number check: typed in or read silently, and its error screens. */
@RunWith(RobolectricTestRunner::class)
class CarrierProvisioningTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The stored record's key puts a 1 in front of this number, so the lookup key becomes
     * /ispsdk/subscriber/15557654321.
     */
    private val mdn = "5557654321"
    private lateinit var server: CloudStandIn

    @Before
    fun setUp() {
        server = CloudStandIn.start().apply { reset() }
        // The manager keeps the first application it saw; each test has its own.
        PartnerOOBERegManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Stores the record the server returns for mdn: a customer identifier and feature type MMS,
     * plus any extra fields given as pairs, for example other_brand set to true.
     */
    private fun storeSubscriber(vararg extra: Pair<String, Any>) {
        val record = JSONObject().put("partner_customer_identifier", "C-7").put("feature_type", "MMS")
        extra.forEach { record.put(it.first, it.second) }
        server.store()["/ispsdk/subscriber/1$mdn"] = record.toString()
    }

    private fun open(): TMobileProvisioningActivity {
        val intent = QuaveVexIntents.MDN_ACTIVITY.getIntentObj(app)
        assertEquals(TMobileProvisioningActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(TMobileProvisioningActivity::class.java, intent).setup().get()
    }

    private fun typeNumber(activity: Activity, number: String) {
        activity.findViewById<EditText>(R.id.mdn_edit_text).setText(number)
        activity.findViewById<View>(R.id.primary_button).performClick()
    }

    /**
     * The tests read the current screen from the fragment held in the container with id 1.
     */
    private fun shown(activity: TMobileProvisioningActivity) = activity.supportFragmentManager.findFragmentById(1)

    @Test
    fun numberTypedInIsCheckedWithTheCarrierAndReturned() {
        storeSubscriber()
        val activity = open()
        assertTrue(shown(activity) is ConfirmMDNFragment)
        typeNumber(activity, mdn)
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing;
        // the test then expects result code 100.
        assertNotNull(waitFor { activity.isFinishing.takeIf { it } })
        assertEquals(100, shadowOf(activity).resultCode)
    }

    @Test
    fun deviceNumberIsCheckedSilentlyWhenItCanBeRead() {
        storeSubscriber()
        // With READ_PHONE_STATE granted and a line number set on the telephony shadow, the
        // activity checks the number without it being typed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number(mdn)
        val activity = open()
        assertNotNull(waitFor { activity.isFinishing.takeIf { it } })
        assertEquals(100, shadowOf(activity).resultCode)
    }

    @Test
    fun invalidUnknownAndOtherBrandNumbersGetTheirScreens() {
        val activity = open()
        // A number containing letters is rejected with a toast, and the confirm screen stays.
        typeNumber(activity, "12ab")
        assertEquals(app.getString(R.string.incorrect_mdn_error_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(shown(activity) is ConfirmMDNFragment)

        // No subscriber is stored yet, so this valid number is unknown to the server and the
        // general error screen follows.
        typeNumber(activity, mdn)
        assertNotNull(waitFor { shown(activity) as? ProvisioningErrorFragment })

        // The same activity is reused. Storing the record now with other_brand set makes the next
        // lookup show the other-brand error screen instead.
        storeSubscriber("other_brand" to true)
        typeNumber(activity, mdn)
        assertNotNull(waitFor { shown(activity) as? ProvisioningErrorMetroFragment })
    }

    /** The start-up chain opens the number check for a device with no number; backing out of it ends the flow. */
    @Test
    fun startUpChainProvisionsADeviceWithoutNumber() {
        storeSubscriber()
        ConfigManager.getInstance(app).setCatalogVisited(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Each call builds a fresh splash activity. With the catalog visited and the phone
        // permission granted but no line number set, its chain starts the provisioning activity
        // for a result, which check asserts.
        fun splash() = Robolectric.buildActivity(TMobileSplashActivity::class.java, Intent(app, TMobileSplashActivity::class.java)).setup().get()
        fun check(splash: TMobileSplashActivity) = shadowOf(splash).nextStartedActivityForResult.also {
            assertEquals(TMobileProvisioningActivity::class.java.name, it.intent.component!!.className)
        }

        val abandoned = splash()
        // Delivering RESULT_CANCELED is the same as backing out of the number check. The splash
        // must finish without starting the launcher activity, which is checked by draining every
        // start it recorded.
        shadowOf(abandoned).receiveResult(check(abandoned).intent, Activity.RESULT_CANCELED, null)
        assertTrue(abandoned.isFinishing)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component
        assertTrue(generateSequence { shadowOf(abandoned).nextStartedActivity }.none { it.component == launcher })

        val splash = splash()
        val started = check(splash)
        // The provisioning activity is built from the exact intent the splash started. Its result
        // code and intent are passed back by hand, because Robolectric does not route results
        // between activities on its own.
        val provisioning = Robolectric.buildActivity(TMobileProvisioningActivity::class.java, started.intent).setup().get()
        typeNumber(provisioning, mdn)
        assertNotNull(waitFor { provisioning.isFinishing.takeIf { it } })
        shadowOf(splash).receiveResult(started.intent, shadowOf(provisioning).resultCode, shadowOf(provisioning).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // After the result, the number is stored in ConfigManager, and neither task fragment of
        // the chain is left attached.
        assertEquals(mdn, ConfigManager.getInstance(app).mdn)
        for (task in listOf(TMobileProvisioningCheckTaskFragment::class.java, PostProvisioningTaskFragment::class.java)) {
            assertNull(splash.supportFragmentManager.findFragmentByTag(task.name))
        }
    }

    /** The number check answers as Android delivers results, before the splash resumes; the chain still goes on. */
    @Test
    fun startUpChainGoesOnWhenTheNumberCheckAnswersBeforeTheSplashResumes() {
        storeSubscriber()
        ConfigManager.getInstance(app).setCatalogVisited(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Unlike the test above, the splash is paused and stopped before the number check
        // finishes. It is then restarted, handed the result, and only afterwards resumed, which is
        // the order in which Android delivers an activity result.
        val controller = Robolectric.buildActivity(TMobileSplashActivity::class.java, Intent(app, TMobileSplashActivity::class.java)).setup()
        val splash = controller.get()
        val started = shadowOf(splash).nextStartedActivityForResult
        controller.pause().stop()
        val provisioning = Robolectric.buildActivity(TMobileProvisioningActivity::class.java, started.intent).setup().get()
        typeNumber(provisioning, mdn)
        assertNotNull(waitFor { provisioning.isFinishing.takeIf { it } })
        controller.restart()
        shadowOf(splash).receiveResult(started.intent, shadowOf(provisioning).resultCode, shadowOf(provisioning).resultIntent)
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // No post-provisioning task fragment is left once the main looper has been idled after the
        // resume.
        assertNull(splash.supportFragmentManager.findFragmentByTag(PostProvisioningTaskFragment::class.java.name))
    }
}
