/*
 * Robolectric tests for how carrier pushes are handled, delivered to the messaging service that
 * the manifest registers. push() resolves that service, builds it with Robolectric and passes
 * handleIntent a RECEIVE intent whose extras are the data pairs. The results are read from
 * LICENSE_CHANGE_CALL broadcasts recorded by the shadow application, from TMobileStateManager and
 * ConfigManager, and from licence observers told of a change.
 */
package com.zenrivio.tmobile.receivers

import android.content.Intent
import com.android.mcafee.activation.waitFor
import com.google.firebase.messaging.FirebaseMessagingService
import com.ixsarix.utils.QuaveVexIntents
import com.quavevex.suite.R
import com.zenrivio.activities.TMobileUpsellActivity
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.registration.storage.TMobileStateManager
import com.zenrivio.wsstorage.ConfigManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import java.time.Duration

/** The carrier's pushes, handed by the platform to the service that the manifest names for the messaging event. */
@RunWith(RobolectricTestRunner::class)
class CarrierPushTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun push(vararg data: Pair<String, String>) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // The service class is whichever one the manifest names for the MESSAGING_EVENT action.
        val service = Class.forName(app.packageManager.resolveService(event, 0)!!.serviceInfo.name)
        @Suppress("UNCHECKED_CAST")
        val receiver = Robolectric.buildService(service as Class<FirebaseMessagingService>, event).create().get()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "fcm-sender")
            .putExtra("google.message_id", "m-" + System.nanoTime())
        data.forEach { (key, value) -> message.putExtra(key, value) }
        receiver.handleIntent(message)
    }

    /**
     * Every licence check shows up as a broadcast with the LICENSE_CHANGE_CALL action.
     */
    private fun licenceChecks() = shadowOf(app).broadcastIntents.filter { it.action == QuaveVexIntents.LICENSE_CHANGE_CALL.toString() }

    @Test
    fun cspRenewPushAsksForTheLicenceCheckAndRestartsTheWeeklyCheck() {
        push("Message" to "{\"command_string\":\"RENEW\"}")
        // A RENEW command leads to exactly one licence-check broadcast, tagged "CSP_PUSH".
        assertEquals("CSP_PUSH", licenceChecks().single().getStringExtra("CSP_NOTIFICATION_KEY"))
        val tmo = TMobileStateManager.getInstance(app)
        // The eligibility check is rescheduled more than six days ahead of now.
        assertTrue(tmo.checkEligibilityTimer > System.currentTimeMillis() + Duration.ofDays(6).toMillis())

        // A moengage push naming the upsell activity sets the catalog trigger point to the string
        // for the upsell notification event.
        push("push_from" to "moengage", "gcm_activityName" to TMobileUpsellActivity::class.java.name)
        assertEquals(app.getString(R.string.event_sub_upsell_trigger_noti), tmo.triggerPointForCatalogScreen)
        push("Message" to "{\"command_string\":\"suspend\"}")
        // The "suspend" command adds no licence check, so the count stays at 1 from the RENEW
        // push.
        assertEquals(1, licenceChecks().size)
    }

    @Test
    fun cspPushWithoutACommandIsPassedOver() {
        // A Message that has no command_string must not start a licence check.
        push("Message" to "{\"notification_type\":\"policy_update\"}")
        assertTrue(licenceChecks().isEmpty())
    }

    @Test
    fun cspRenewPushRechecksTheCarrierPlanAndTellsTheLicenceObservers() {
        // This test starts the server itself, so the finally block stops it even when an assertion
        // fails.
        val cloud = CloudStandIn.start().apply { reset() }
        try {
            val config = ConfigManager.getInstance(app)
            config.setMDN("5551234567")
            config.setFeatureType("MMS")
            // the carrier has moved the number to the premium plan
            cloud.store()["/ispsdk/subscriber/15551234567"] =
                JSONObject().put("partner_customer_identifier", "C-1").put("feature_type", "MMA").toString()
            var told = false
            // The observer sets told, which waitFor polls until it turns true.
            LicenseManagerDelegate(app).registerLicenseObserver { told = true }
            push("Message" to "{\"command_string\":\"RENEW\"}")
            assertNotNull(waitFor { told.takeIf { it } })
            assertEquals("MMA", config.featureType)
        } finally {
            CloudStandIn.stop()
        }
    }
}
