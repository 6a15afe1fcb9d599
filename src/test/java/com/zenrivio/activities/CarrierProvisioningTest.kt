package com.zenrivio.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import com.android.mcafee.activation.waitFor
import com.ixsarix.utils.QuaveVexIntents
import com.quavevex.suite.R
import com.zenrivio.fragments.ConfirmMDNFragment
import com.zenrivio.fragments.ProvisioningErrorFragment
import com.zenrivio.fragments.ProvisioningErrorMetroFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
    private val mdn = "5557654321"
    private lateinit var server: CloudStandIn

    @Before
    fun setUp() {
        server = CloudStandIn.start().apply { reset() }
    }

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

    private fun shown(activity: TMobileProvisioningActivity) = activity.supportFragmentManager.findFragmentById(1)

    @Test
    fun numberTypedInIsCheckedWithTheCarrierAndReturned() {
        storeSubscriber()
        val activity = open()
        assertTrue(shown(activity) is ConfirmMDNFragment)
        typeNumber(activity, mdn)
        assertNotNull(waitFor { activity.isFinishing.takeIf { it } })
        assertEquals(100, shadowOf(activity).resultCode)
    }

    @Test
    fun deviceNumberIsCheckedSilentlyWhenItCanBeRead() {
        storeSubscriber()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number(mdn)
        val activity = open()
        assertNotNull(waitFor { activity.isFinishing.takeIf { it } })
        assertEquals(100, shadowOf(activity).resultCode)
    }

    @Test
    fun invalidUnknownAndOtherBrandNumbersGetTheirScreens() {
        val activity = open()
        typeNumber(activity, "12ab")
        assertEquals(app.getString(R.string.incorrect_mdn_error_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(shown(activity) is ConfirmMDNFragment)

        typeNumber(activity, mdn)
        assertNotNull(waitFor { shown(activity) as? ProvisioningErrorFragment })

        storeSubscriber("other_brand" to true)
        typeNumber(activity, mdn)
        assertNotNull(waitFor { shown(activity) as? ProvisioningErrorMetroFragment })
    }
}
