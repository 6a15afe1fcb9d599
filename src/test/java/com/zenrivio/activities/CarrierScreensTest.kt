/*
 * Robolectric tests of the carrier screens against a CloudStandIn server: SMS OTP verification and
 * blocking, how the OTP field draws its digit lines, the upsell catalog and subscribing, the CSP
 * policy refresh, and the payment screen. Before each test the server's store is reset and the mdn
 * is set in ConfigManager. Screens are opened from their QuaveVexIntents only after the intent is
 * checked to resolve to the expected activity. Tests seed the server and check it through store():
 * the code sent to the number is read under smsotp/<mdn>, and subscriber records live under the
 * ispsdk subscriber path.
 */
package com.zenrivio.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.activation.waitFor
import com.ixsarix.utils.QuaveVexIntents
import com.quavevex.suite.R
import com.zenrivio.fragments.smsotp.OTPBlockedUserFragment
import com.zenrivio.registration.storage.TMobileStateManager
import com.zenrivio.sms_otp.manager.OTPStateManager
import com.zenrivio.tmobile.otp.OTPEditText
import com.zenrivio.wsstorage.ConfigManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudStandIn

/** The carrier screens: SMS OTP, the blocked screen, the upsell catalog, the CSP policy of the OTP. */
@RunWith(RobolectricTestRunner::class)
class CarrierScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val mdn = "5551234567"
    private lateinit var server: CloudStandIn

    @Before
    fun setUp() {
        // Resetting the store clears entries an earlier test left behind.
        server = CloudStandIn.start().apply { reset() }
        // Every screen and stored key in this class uses this mdn.
        ConfigManager.getInstance(app).setMDN(mdn)
    }

    /**
     * The test asserts that the manifest maps the action's intent to type before building it, so a
     * wrong intent filter fails here instead of launching another activity.
     */
    private fun <T : Activity> open(action: QuaveVexIntents, type: Class<T>): T {
        val intent = action.getIntentObj(app)
        assertEquals(type.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Waits until the server holds an entry for this mdn, then reads its code field; the !! fails
     * if nothing arrives in time.
     */
    private fun sentCode(): String =
        JSONObject(waitFor { server.store()["smsotp/$mdn"] }!!).getString("code")

    private fun enter(activity: Activity, code: String) {
        activity.findViewById<EditText>(R.id.et_otp).setText(code)
        activity.findViewById<View>(R.id.btn_verify).performClick()
    }

    @Test
    fun smsCodeSentToTheNumberAndTypedInVerifiesTheUser() {
        val activity = open(QuaveVexIntents.SMS_OTP, TMobileOTPAuthActivity::class.java)
        assertEquals("Verify your carrier number", activity.findViewById<TextView>(R.id.otptop_header).text.toString())
        enter(activity, sentCode())
        assertNotNull(waitFor { activity.isFinishing.takeIf { it } })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(OTPStateManager.getInstance(app).isAuthenticationDone)
    }

    @Test
    fun wrongCodeShowsInvalidThenBlocksOnceTheResendsAreUsedUp() {
        var activity = open(QuaveVexIntents.SMS_OTP, TMobileOTPAuthActivity::class.java)
        // The wrong code keeps the same shape: add one modulo 1,000,000 and pad to six digits. For
        // example, a sent "000042" becomes 000043, and 999999 wraps to 000000.
        val wrong = ((sentCode().toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        enter(activity, wrong)
        assertNotNull(waitFor { activity.findViewById<View>(R.id.invalid_otp).takeIf { it.visibility == View.VISIBLE } })
        assertFalse(OTPStateManager.getInstance(app).isAuthenticationDone)

        // The resend count is raised to the retry limit, so the next wrong code exhausts the
        // retries and leads to the block.
        TMobileStateManager.getInstance(app).setOtpResendCount(OTPStateManager.getInstance(app).otpRetryCount)
        activity = open(QuaveVexIntents.SMS_OTP, TMobileOTPAuthActivity::class.java)
        enter(activity, wrong)
        // The blocked fragment is looked up by container id 1.
        assertNotNull(waitFor { activity.supportFragmentManager.findFragmentById(1) as? OTPBlockedUserFragment })
        assertTrue(TMobileStateManager.getInstance(app).isUserBlocked)
        // The block ends at the stored time, shown as a date; reopening shows the blocked screen.
        activity = open(QuaveVexIntents.SMS_OTP, TMobileOTPAuthActivity::class.java)
        assertTrue(activity.supportFragmentManager.findFragmentById(1) is OTPBlockedUserFragment)
        assertTrue(activity.findViewById<TextView>(R.id.otp_error_timer).text.contains(" after "))
    }

    /** The digit lines a field draws on a canvas once its screen has laid it out: lines in the digit line colour. */
    private fun drawDigitLines(field: View, canvas: Canvas = Canvas()): Int {
        // Idling first lets pending layout finish so the field has a size before it draws.
        shadowOf(Looper.getMainLooper()).idle()
        field.draw(canvas)
        return digitLinesOn(canvas)
    }

    private fun digitLinesOn(canvas: Canvas): Int {
        val drawn = shadowOf(canvas)
        // Only lines drawn with the otp_digits_bg colour are counted, so other lines the field
        // draws do not change the result.
        return (0 until drawn.linePaintHistoryCount).count { drawn.getDrawnLine(it).paint.color == app.getColor(R.color.otp_digits_bg) }
    }

    /** An OTP field made in code, with only a context, draws as the layout's does: four digit lines by default. */
    @Test
    fun otpFieldMadeInCodeShowsItsDigitLines() {
        val activity = open(QuaveVexIntents.SMS_OTP, TMobileOTPAuthActivity::class.java)
        val field = OTPEditText(activity)
        // The field is created with only a context and added to layout_otp, so it draws with its
        // default digit count.
        activity.findViewById<ViewGroup>(R.id.layout_otp).addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        assertEquals(4, drawDigitLines(field))
    }

    /** A digit count set once the field is drawn leaves the drawn frame as it was and shows in the next one. */
    @Test
    fun otpDigitCountChangedAfterDrawingShowsInTheNextFrame() {
        val activity = open(QuaveVexIntents.SMS_OTP, TMobileOTPAuthActivity::class.java)
        val field = activity.findViewById<OTPEditText>(R.id.et_otp)
        val frame = Canvas()
        // The field from the layout draws 6 lines on this canvas.
        assertEquals(6, drawDigitLines(field, frame))
        field.setMaxLength(4)
        // The canvas already recorded still holds 6 lines; changing the count does not alter a
        // frame that was drawn.
        assertEquals(6, digitLinesOn(frame))
        // A new canvas shows the new count of 4.
        assertEquals(4, drawDigitLines(field))
    }

    private fun storeSubscriber(upsellEligible: Boolean) {
        // Seeds the subscriber record keyed by "1" plus the mdn, with feature type MMS and the
        // given eligibility.
        server.store()["/ispsdk/subscriber/1$mdn"] = JSONObject().put("partner_customer_identifier", "C-1")
            .put("feature_type", "MMS").put("upsell_eligible", upsellEligible).toString()
    }

    private fun subscribe(): TMobileUpsellActivity {
        // The activity opens with UPGRADE set; clicking recycler_premium picks the premium plan,
        // and subscribe sends the request.
        val activity = Robolectric.buildActivity(TMobileUpsellActivity::class.java,
            Intent(app, TMobileUpsellActivity::class.java).putExtra("UPGRADE", true)).setup().get()
        activity.findViewById<View>(R.id.recycler_premium).performClick()
        activity.findViewById<View>(R.id.subscribe).performClick()
        return activity
    }

    @Test
    fun premiumPlanChosenInTheCatalogIsAddedByTheCarrier() {
        storeSubscriber(upsellEligible = true)
        subscribe()
        // Once the upgrade status turns true, the server's record must show feature type MMA and
        // the catalog must be marked visited.
        assertNotNull(waitFor { ConfigManager.getInstance(app).upsellUpgradationStatus.takeIf { it } })
        assertEquals("MMA", JSONObject(server.store()["/ispsdk/subscriber/1$mdn"]!!).getString("feature_type"))
        assertTrue(ConfigManager.getInstance(app).isCatalogVisited)
    }

    @Test
    fun catalogFromTheServerShowsItsTextAsSent() {
        // The stored catalog response is an escaped JSON string; a card title quotes a word.
        val content = JSONObject().put("Header", "Premium").put("Price", "5.99").put("SubHeader", "")
            .put("SubscriptionName", "Premium").put("TermsAndConditions", "").put("FeaturesListHeader", "")
            .put("FeaturesListSubHeader", "").put("FeaturesList", JSONArray().put(JSONObject()
                .put("Header", "Protect \"more\" devices").put("IconUrl", "")
                .put("IconName", "catalog-protect-more-devices").put("Details", JSONArray().put("Phones and tablets"))))
        // JSONObject.quote turns the catalog into a JSON string literal, so the stored data has to
        // be unquoted before parsing; the card title must keep its inner quotes.
        ConfigManager.getInstance(app).setCatalogData(JSONObject.quote(JSONObject().put("CatalogContent", content).toString()))
        val activity = Robolectric.buildActivity(TMobileUpsellActivity::class.java,
            Intent(app, TMobileUpsellActivity::class.java).putExtra("UPGRADE", true)).setup().get()
        // Only the first card is checked; it is expected to show the single feature's header.
        val card = activity.findViewById<RecyclerView>(R.id.recyclerView_catalog).getChildAt(0)
        assertEquals("Protect \"more\" devices", card.findViewById<TextView>(R.id.tv_parentName).text.toString())
    }

    @Test
    fun catalogRefusalsAndTheNumberCheckBeforeSubscribing() {
        // A subscriber the carrier doesn't offer the service to can't upgrade, and nothing is added.
        storeSubscriber(upsellEligible = false)
        subscribe()
        // The latest dialog has to be the app's AlertDialog type; the !! fails if none appears.
        val refused = waitFor { ShadowDialog.getLatestDialog() as? com.zenrivio.app.AlertDialog }!!
        // Not retryable: the only button is OK (a server error would offer "Try again").
        assertEquals(app.getString(R.string.catalog_ok), refused.neutralButton.text.toString())
        assertFalse(ConfigManager.getInstance(app).upsellUpgradationStatus)

        // With OTP on for the current feature set, subscribing first asks to verify the number.
        ConfigManager.getInstance(app).setFeatureType("MMS")
        // With MMS stored as the current feature type, this turns on OTP for the feature sets.
        TMobileStateManager.getInstance(app).setFeaturesetsForOTP()
        val activity = subscribe()
        val dialog = ShadowDialog.getLatestDialog()
        // Clicking btn_verify in the dialog starts the SMS OTP action for a result with request
        // code 200.
        dialog.findViewById<View>(R.id.btn_verify).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QuaveVexIntents.SMS_OTP.toString(), started.intent.action)
        assertEquals(200, started.requestCode)
    }

    @Test
    fun cspPolicyRefreshAppliesTheOtpSettings() {
        // Seeds the policy with a retry count of 5 and two feature sets.
        server.store()["/csp/v1/apps/00000000-0000-0000-0000-000000000000/policy"] =
            JSONObject().put("OTP_RETRY_COUNT", 5).put("OTP_FEATURESETS", "MMS,MMA").toString()
        // setPackage makes the broadcast explicit to this app's receivers.
        app.sendBroadcast(Intent(QuaveVexIntents.CSP_POLICY_RECIEVER.toString()).setPackage(app.packageName))
        // The test waits for the retry count to reach 5, then checks the feature sets were stored
        // as sent.
        assertNotNull(waitFor { OTPStateManager.getInstance(app).otpRetryCount.takeIf { it == 5 } })
        assertEquals("MMS,MMA", OTPStateManager.getInstance(app).otpFeaturesets)
    }

    @Test
    fun paymentScreenShowsTheLicenceAndTheCatalogLinkOnlyForAnUpsellPlan() {
        val config = ConfigManager.getInstance(app)
        config.setFeatureType("MMS")
        // With MMS, the status shows the first entry of payment_subscription_types and the catalog
        // link is gone.
        var activity = open(QuaveVexIntents.SHOW_PAYMENT_ACTIVITY, TMobilePaymentActivity::class.java)
        assertEquals(app.resources.getStringArray(R.array.payment_subscription_types)[0],
            activity.findViewById<TextView>(R.id.subscription_status).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.catalog_app_link).visibility)
        assertEquals("Manage your subscription online", activity.findViewById<TextView>(R.id.registration_url).text.toString().trim())

        // With upsell enabled, availability on and feature type MMA, the reopened screen shows the
        // catalog link.
        config.setString("UPSELL_ENABLED", "true")
        config.setUpsellFeatureAvailability(true)
        config.setFeatureType("MMA")
        activity = open(QuaveVexIntents.SHOW_PAYMENT_ACTIVITY, TMobilePaymentActivity::class.java)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.catalog_app_link).visibility)
    }
}
