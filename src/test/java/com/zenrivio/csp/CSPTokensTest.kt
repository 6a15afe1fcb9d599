/*
 * Requests CSP tokens through the event bus and checks the signing headers the handler returns.
 * Before each test the application's private action bindings are read by reflection and registered
 * again together with one extra binding that queues every tokens-fetched event. requestTokens
 * publishes a request and waits up to ten seconds for the answering event, matched by transaction
 * id. With a carrier key and secret stored, the tokens carry the key and a non-empty signature.
 * Without them the map is empty.
 */
package com.zenrivio.csp

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.tmobile.event.EventGetCSPTokenForTMOApi
import com.zenrivio.csp.event.EventTMobileCSPTokensFetched
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CSPTokensTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplicationWithDagger
    private val fetched = LinkedBlockingQueue<EventTMobileCSPTokensFetched>()

    /** The application's own bindings, plus one that hands each tokens event to this test. */
    @Before
    fun listenForTokens() {
        // mActionBindings is private, so it is reached by reflection with isAccessible set.
        val field = BaseApplicationWithDagger::class.java.getDeclaredField("mActionBindings")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val bindings = (field.get(app) as Set<ActionBinding>) +
            ActionBinding.of(EventTMobileCSPTokensFetched::class.java) { _, e -> Runnable { fetched.add(e) } }
        // The set handed over keeps the application's own bindings, so the handler that answers
        // the token request is registered along with the queueing one.
        Command.register(app, bindings)
    }

    private fun requestTokens(transactionId: String): EventTMobileCSPTokensFetched {
        EventGetCSPTokenForTMOApi("CSPSecurityTokenForCheckEntitlement", "{\"msisdn\":\"1\"}", "", transactionId).publish()
        // poll returns null after ten seconds, which the next assertion turns into a failure
        // instead of a hang.
        val event = fetched.poll(10, TimeUnit.SECONDS)
        assertNotNull("no tokens event", event)
        assertEquals(transactionId, event!!.transactionId)
        return event
    }

    @Test
    fun carrierTokenRequestIsSignedWithTheCarrierKeys() {
        // Stored before the request, so the handler finds the key and secret it signs with.
        AppStateManagerImpl(app).setString("tmo_csp_app_key", "tmo-key")
        AppStateManagerImpl(app).setString("tmo_csp_app_secret", "tmo-secret")

        val tokens = requestTokens("tx-1").tokens

        assertEquals("tmo-key", tokens["x-csp-appkey"])
        assertTrue(tokens["x-csp-signature"].orEmpty().isNotEmpty())
    }

    @Test
    fun withoutCarrierKeysTheTokensAreEmpty() {
        assertTrue(requestTokens("tx-2").tokens.isEmpty())
    }
}
