/*
 * Robolectric tests of identity protection: IdtpApiManager calls against CloudStandIn, the CSID
 * registration service, and the screen's retry and teardown. call starts an API call with a
 * Listener that turns onSuccess into (api, response string) and onFailure into (api, error code),
 * then runs the main looper until the result arrives or 10 s pass. idleUntil polls a condition the
 * same way and asserts it. answersHandled is added to conditions so that no OkHttp thread is still
 * working when a test ends. Before each test, the static instances of IPStateManager and
 * CSPEncryptionManager are cleared by reflection.
 */
package com.zenrivio.identityprotection

import android.os.Looper
import com.zenrivio.identityprotection.csid.CSIDAlertResponseCodes
import com.zenrivio.identityprotection.idtp_service.GetAlertApiResponse
import com.zenrivio.identityprotection.idtp_service.IdtpApiEnums
import com.zenrivio.identityprotection.idtp_service.IdtpApiManager
import com.zenrivio.identityprotection.web.models.AlertInfo
import com.zenrivio.identityprotection.web.models.EnrollmentRequestModel
import com.zenrivio.identityprotection.web.models.ProvisionedDetailsRequestModel
import org.json.JSONArray
import org.json.JSONObject
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.identityprotection.services.CSIDRegistrationIntentService
import com.zenrivio.identityprotection.storage.IPStateManager
import com.zenrivio.registration.storage.TMobileStateManager
import com.zenrivio.wsstorage.StateManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.junit.Before
import org.junit.Test
import com.zenrivio.partner.web.CSPEncryptionManager
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import android.widget.Button
import com.android.mcafee.activation.online
import com.zenrivio.app.InternalIntent
import com.zenrivio.identityprotection.activities.IdentityProtectionActivity
import com.zenrivio.identityprotection.fragments.IdentityProtectionTileFragment
import com.zenrivio.identityprotection.fragments.IdentityProtectionMainFragment

/** Identity theft protection: its services and the background enrollment. */
@RunWith(RobolectricTestRunner::class)
class IdentityProtectionTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start().apply { reset() }
    private val api = IdtpApiManager(app)

    /**
     * The CSID calls are signed with the app's CSP keys of the shipped configuration;
     * the singletons that keep the first context made start afresh.
     */
    @Before
    fun freshState() {
        // Clearing the static field instance2 makes the next getInstance build an instance with
        // this test's application. getDeclaredField throws if the field name does not match.
        IPStateManager::class.java.getDeclaredField("instance2").apply { isAccessible = true }.set(null, null)
        CSPEncryptionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun enrolledSubscriberGetsItsAlertsAndAnUnknownOneIsRefused() {
        // enroll returns the subscriber id taken from the enrollment's response string.
        val subscriber = enroll("me@example.com", "pk-1")
        server.store()["idtp/alerts/$subscriber"] =
            JSONArray().put(JSONObject().put("alertType", CSIDAlertResponseCodes.SUSPICIOUS.code)).toString()

        var alerts: List<AlertInfo>? = null
        val result = call { done ->
            api.callGetAlertReport(subscriber, object : GetAlertApiResponse, Listener(done) {
                override fun onGetAlertInfo(alertInfo: List<AlertInfo>) {
                    alerts = alertInfo
                }
            })
        }
        assertEquals(IdtpApiEnums.GET_ALERTS, result.first)
        assertEquals(CSIDAlertResponseCodes.SUSPICIOUS.code, alerts!!.single().alertType)
        // An unknown number fails with PROFILE_SEARCH and error code 404, which arrives as an Int
        // through onFailure.
        assertEquals(IdtpApiEnums.PROFILE_SEARCH to 404, call { api.callProfileStatusService("0000000000", Listener(it)) })
    }

    @Test
    fun provisionedDetailsGiveTheCarriersKeyOrItsErrorCode() {
        val request = ProvisionedDetailsRequestModel().apply {
            setAffid(api.affiliate)
            setEmailaddress("me@example.com")
            setLocale("EN-US")
        }
        // Before a key is stored the call fails with 404; once it is stored, the success carries
        // the stored string as is.
        assertEquals(IdtpApiEnums.PROVISIONED_DETAILS to 404, call { api.callGetProvisionedDetailsApi(request, Listener(it)) })
        server.store()["idtp/provisioned/me@example.com"] = "component-key"
        assertEquals(IdtpApiEnums.PROVISIONED_DETAILS to "component-key", call { api.callGetProvisionedDetailsApi(request, Listener(it)) })
    }

    @Test
    fun registrationServiceEnrollsWithTheFlexKeyAndMarksTheUserRegistered() {
        // Email and product keys are stored before the service starts, because registration works
        // from them.
        StateManager.getInstance(app).apply {
            setUserEmail("me@example.com")
            setEncryptedProductKey("pk-2")
            setCachedEncryptedProductKey("component-key")
        }
        val intent = QuaveVexIntents.CSID_REGISTRATION_SERVICE.getIntentObj(app)
        assertEquals(CSIDRegistrationIntentService::class.java.name,
            app.packageManager.resolveService(intent, 0)!!.serviceInfo.name)
        // create followed by startCommand with flags 0 and start id 1 runs the service's work, as
        // a real start would.
        Robolectric.buildService(CSIDRegistrationIntentService::class.java, intent).create().startCommand(0, 1)

        // The test waits both for the registration to reach done and for the HTTP threads to
        // finish.
        idleUntil { IPStateManager.getInstance(app).getCSIDRegistrationState() == IPStateManager.CSID_REGISTRATION_DONE && answersHandled() }
        // The stored subscriber number has to equal the server's record keyed by product key pk-2.
        assertEquals(server.store()["idtp/subscriber/key/pk-2"], TMobileStateManager.getInstance(app).idtpSubscriberNumber)
    }

    @Test
    fun tileScreenRetriesTheFailedEnrollmentByEmailAndKey() {
        // (The screen's answers arrive on the HTTP client's threads here: Retrofit hands them to
        // the main thread only on a device, so what the screen then draws is not checked.)
        online(app)
        StateManager.getInstance(app).apply {
            setActivated(true)
            setUserEmail("me@example.com")
            setEncryptedProductKey("pk-3")
        }
        // Status 0 leads the screen to offer the retry, which is checked through the button's
        // text.
        IPStateManager.getInstance(app).setCSIDRegistrationStatus(0)
        // The tile fragment's target intent is wrapped by InternalIntent.get and must resolve to
        // IdentityProtectionActivity.
        val intent = InternalIntent.get(app, IdentityProtectionTileFragment().getTargetIntent(app))
        assertEquals(IdentityProtectionActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(IdentityProtectionActivity::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.btnLogin)
        assertEquals(app.getString(R.string.ip_retry_enrollment), button.text.toString())

        button.performClick()
        idleUntil { IPStateManager.getInstance(app).getCSIDRegistrationState() == IPStateManager.CSID_REGISTRATION_DONE }
        // After the retry, the subscriber number comes from the record keyed by the email.
        assertEquals(server.store()["idtp/subscriber/email/me@example.com"], TMobileStateManager.getInstance(app).idtpSubscriberNumber)
        // the screen then asks for the alerts and the profile status
        idleUntil { listOf("csid/alertreports", "csid/profile").all { p -> server.requests().any { it.path.endsWith(p) } } && answersHandled() }
    }

    @Test
    fun leavingTheScreenBeforeItsAnswersComeDoesNotCrash() {
        online(app)
        StateManager.getInstance(app).apply {
            setActivated(true)
            setUserEmail("me@example.com")
        }
        // The user is enrolled beforehand, so the screen goes straight to asking for alerts and
        // profile status.
        TMobileStateManager.getInstance(app).idtpSubscriberNumber = enroll("me@example.com", "pk-4")
        IPStateManager.getInstance(app).setCSIDRegistrationStatus(IPStateManager.CSID_REGISTRATION_DONE)
        val intent = InternalIntent.get(app, IdentityProtectionTileFragment().getTargetIntent(app))
        val screen = Robolectric.buildActivity(IdentityProtectionActivity::class.java, intent).setup()
        // The main fragment is expected at android.R.id.content.
        val fragment = screen.get().supportFragmentManager.findFragmentById(android.R.id.content) as IdentityProtectionMainFragment
        idleUntil { listOf("csid/alertreports", "csid/profile").all { p -> server.requests().any { it.path.endsWith(p) } } && answersHandled() }

        // The user leaves; the profile answer comes after that, on the main thread as Retrofit hands it over on a device.
        screen.pause().stop().destroy()
        // The callbacks are invoked by hand after destroy to stand in for late answers; the test
        // passes if neither call throws.
        fragment.onSuccess(IdtpApiEnums.PROFILE_SEARCH, "false")
        fragment.onFailure(IdtpApiEnums.PROFILE_SEARCH, 404)
    }

    /**
     * No answer is still being handled on the HTTP client's threads: a test ends only then, else the rest of its
     * callbacks would run in a later test and switch the process-wide managers (ConfigManager, ...) to this test's
     * application.
     */
    private fun answersHandled() = Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") }

    private fun enroll(email: String, productKey: String): String {
        // The cast to String fails if enrollment ended in onFailure, whose value is an Int code.
        val enrollment = EnrollmentRequestModel().apply {
            setAffid(api.affiliate)
            setEmailaddress(email)
            setProductkey(productKey)
        }
        return call { api.callEnrollmentApi(enrollment, Listener(it)) }.second as String
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // The loop runs for at most 10 s; the final assertion evaluates done() once more, so a
        // timeout fails the test.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, done())
    }

    /** onSuccess gives (api, response string), onFailure (api, error code). */
    private open class Listener(val done: (Pair<IdtpApiEnums, Any>) -> Unit) :
        com.zenrivio.identityprotection.idtp_service.ApiResponse {
        /**
         * Both callbacks funnel into done, so call cannot tell which one fired except by the type
         * of the second value.
         */
        override fun onSuccess(apiName: IdtpApiEnums, responseString: String) = done(apiName to responseString)
        override fun onFailure(apiName: IdtpApiEnums, errorCode: Int) = done(apiName to errorCode)
    }

    private fun call(start: ((Pair<IdtpApiEnums, Any>) -> Unit) -> Unit): Pair<IdtpApiEnums, Any> {
        var result: Pair<IdtpApiEnums, Any>? = null
        // start is handed a callback that records the result. A later callback overwrites it, and
        // result!! fails if none arrived within 10 s.
        start { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }
}
