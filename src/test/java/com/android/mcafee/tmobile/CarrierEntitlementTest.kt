/*
 * Drives the carrier entitlement and CSID enrollment flows end to end. A published bus event makes
 * the app call the CloudStandIn server, and the app writes the responses into AppStateManagerImpl
 * and the encrypted ModuleStateManagerImpl. Each test seeds the server's store or the stored
 * state, publishes one event, then polls with waitFor, because the work runs off the test thread.
 * The @Before step stores the carrier app key, secret, phone number and dialing code that every
 * call needs.
 */
package com.android.mcafee.tmobile

import com.android.mcafee.activation.dagger.ActivationModule
import com.android.mcafee.activation.waitFor
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.tmobile.event.EventCheckTMobileEntitlement
import com.android.mcafee.tmobile.event.EventGetTMOCsidEnrollment
import com.android.mcafee.tmobile.storage.ModuleStateManagerImpl
import com.zenrivio.android.security.MMSSecurityUtils
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class CarrierEntitlementTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplicationWithDagger
    /**
     * Reset for each test instance, so stored responses and recorded requests from an earlier test
     * don't leak in.
     */
    private val server = CloudStandIn.start().apply { reset() }
    private val state = AppStateManagerImpl(app)
    /**
     * Built over the same encrypted module state file the activation module uses, so it reads what
     * the app's own module state writes.
     */
    private val moduleState = ModuleStateManagerImpl(app,
        EncryptedPreferencesSettings(app, ActivationModule.MODULE_STATE_FILE, MMSSecurityUtils.getMMSStorageEncryptor(app)))

    @Before
    fun carrierUser() {
        state.setString(Config.TMO_CSP_APP_KEY.key, "tmo-key")
        state.setString(Config.TMO_CSP_APP_SECRET.key, "tmo-secret")
        state.setOtpPhoneNumber("5550100")
        state.setDialingCode(1)
    }

    @Test
    fun entitlementCheckMakesAPremiumPlanUserPremium() {
        // The path key is the dialing code 1 followed by the number 5550100 set in carrierUser,
        // giving 15550100.
        server.store()["/ispsdk/subscriber/15550100"] = """{"partner_customer_identifier":"c-9",
            "plan":{"id":"pl-1","name":"Protection"},"info":{"carrier_id":"310","feature_type":"MMA",
            "encrypted_product_key":"k-1","entitlement_id":"e-1","is_upsell_eligible":"true"}}"""

        EventCheckTMobileEntitlement().publish()

        // takeIf turns false into null, so waitFor keeps polling until the premium flag is set.
        assertNotNull(waitFor { state.isTMOPremiumUser().takeIf { it } })
        assertEquals("MMA", state.tmoFeatureType)
        assertEquals("c-9", state.partnerCustomerId)
        // The carrier id lands in the module state and is polled separately; ifEmpty maps the
        // empty default to null, so waitFor keeps waiting.
        assertEquals("310", waitFor { moduleState.carrierId.ifEmpty { null } })
    }

    @Test
    fun unknownNumberIsNotEntitledAndTheCheckStaysRequired() {
        state.setTMOCheckEligibilityRequired(true)

        EventCheckTMobileEntitlement().publish()

        // The check has run once the CheckEligibility request reaches the server.
        assertNotNull(waitFor { server.requests().firstOrNull { it.path == "/v1/CheckEligibility" } })
        // No stored value changes to poll for here, so a short pause lets the response be handled
        // before the flags are read.
        Thread.sleep(200)
        assertFalse(state.isTMOPremiumUser())
        assertTrue(state.getBoolean(Config.TMO_CHECK_ELIGIBILITY_REQUIRED.key, false))
    }

    @Test
    fun csidEnrollmentStoresTheSubscriberNumber() {
        state.setString(Config.EMAIL.key, "user@example.com")
        moduleState.encryptedProductKey = "k-1"

        EventGetTMOCsidEnrollment("registration_complete").publish()

        val subscriber = waitFor { moduleState.subscriberNumber.ifEmpty { null } }
        // The stored subscriber number must equal what the server keeps under the user's email
        // key.
        assertEquals(server.store()["tmo/csid/user@example.com"], subscriber)
        assertTrue(state.isTmoCsidEnrolmentDone())
        assertTrue(state.isTmoCsidEnrolmentActive())
    }
}
