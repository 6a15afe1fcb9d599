/*
 * Runs the dark-web-scan SDK end to end against the CloudStandIn server. setUp clears the server,
 * stores a refresh session and signs in for a first access token. It then initialises
 * DWSSdkBuilder with the dws_config raw resource and the companion's token provider. manager()
 * returns the DWSBuilder instance and initialises it once. The tests cover services gated by
 * initialise and enable, adding a monitored email with a refused token that forces a refresh,
 * listing and remediating that email's breaches, and opening an email's breach details only after
 * a verified one-time code; await turns each listener callback into a return value.
 */
package com.zenrivio.dws

import android.os.Looper
import com.android.mcafee.R
import com.zenrivio.dws.impl.DWSManagerImpl
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ERROR_BAD_REQUEST
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.builder.DWSBuilder
import com.zenrivio.sdk.dws.builder.framework.DWSBuilderConfig
import com.zenrivio.sdk.dws.builder.framework.DWSSdkBuilder
import com.zenrivio.sdk.dws.ids.AccountBreachesResponse
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.ids.BreachDetailsService.APIHeaderContext
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.ids.UserBreachesResponse
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.vault.VaultService
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import java.net.HttpURLConnection
import java.net.URL

/**
 * The dark-web-scan SDK as the identity module gets it: DWSBuilder's manager, initialised from the
 * configuration the SDK builder loads from the app's raw settings, talking to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DWSManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()
    private val header = APIHeaderContext("trace-1", null)

    @Before
    fun setUp() {
        server.reset()
        // The sign-in endpoint maps refresh token session-1 to this user, so signIn() below
        // succeeds.
        server.store()["auth0/refresh/session-1"] = "user@example.com"
        // token lives in the companion and provider reads it, so it is set before the SDK is
        // handed the provider.
        token = signIn()
        // Loads the SDK configuration from the raw dws_config resource with the shared provider;
        // DWSBuilder.getInstance later receives the same provider.
        DWSSdkBuilder(app, DWSBuilderConfig(false, R.raw.dws_config, "", provider)).init()
    }

    /**
     * Initialises only when not yet done, so repeated calls within a test reuse the one set-up
     * manager.
     */
    private fun manager() = DWSBuilder.getInstance(app, provider).apply { if (!isInitialized()) initialize() }

    @Test
    fun servicesAreGatedByInitialisationAndTheEnabledFlag() {
        // A separate DWSManagerImpl rather than the shared instance, so its services can be seen
        // refused before initialize.
        val manager = DWSManagerImpl(app, provider)
        // Services throw IllegalAccessException before initialize, and again after disable until
        // enable is called.
        assertThrows { manager.getVaultService() }
        manager.initialize()
        // The loaded configuration points the vault at the local server on port 18080.
        assertEquals("http://127.0.0.1:18080/", manager.getConfiguration().vaultBaseUrl)
        manager.disable()
        assertThrows { manager.getOtpService() }
        manager.enable()
        manager.getOtpService()
    }

    @Test
    fun monitoredEmailIsAddedAfterATokenRefreshAndItsBreachesAreRemediated() {
        // Starts from a token the server rejects; the asset still being added and token no longer
        // equal to "expired" show that refreshToken ran.
        token = "expired"
        val asset = await<Any?> { done ->
            manager().getVaultService().addAsset(VaultService.AssetRequest(
                VaultService.AssetMeta(VaultService.AssetType.EMAIL, VaultService.DWSMonitor.ENABLED),
                "user@example.com", "home"), assetListener(done))
        } as VaultService.AssetResponse
        assertEquals("user@example.com", asset.value)
        assertFalse(token == "expired")

        // Breaches are stored per email, so this one belongs to the asset just added.
        seedBreach("user@example.com", "b-1")
        val breaches = manager().getBreachDetailsService()
        // A null first argument with the trace header asks for the account's whole breach history;
        // its single entry must point back at the asset's publicId.
        val history = await<Any?> { done ->
            breaches.getAccountBreaches(BreachDetailsService.AccountBreachesRequest(null, header),
                object : BreachDetailsService.AccountBreachesListener {
                    override fun onProgress() {}
                    override fun onFailure(error: DWSService.DWSError) = done(error)
                    override fun onSuccess(accountBreachesResponse: AccountBreachesResponse?) = done(accountBreachesResponse)
                })
        } as AccountBreachesResponse
        assertEquals(asset.publicId, history.breachInfoList.single().assetPublicId)

        // Marks password_available as acted for breach b-1 on that asset; the server then holds a
        // key that starts with dws/remediation/ and ends with /b-1.
        val remediated = await<Any?> { done ->
            breaches.getRemediateService().remediate(RemediateService.RemediateRequest(
                BreachDetailsService.ClaimByReference("b-1", asset.publicId),
                RemediateService.RemediationAttribute("password_available", RemediateService.Status.ACTED.value), header),
                object : RemediateService.RemediateListener {
                    override fun onProgress() {}
                    override fun onFailure(error: DWSService.DWSError) = done(error)
                    override fun onSuccess(remediateResponse: RemediateService.RemediateResponse?) = done(remediateResponse)
                })
        }
        assertTrue(remediated is RemediateService.RemediateResponse)
        assertTrue(server.store().keys.any { it.endsWith("/b-1") && it.startsWith("dws/remediation/") })
    }

    @Test
    fun onlyAVerifiedCodeOpensTheEmailsBreaches() {
        // Breach b-2 is stored for this email before any code is requested.
        seedBreach("me@example.com", "b-2")
        val otp = manager().getOtpService()
        val claim = OTPService.OTPClaim("me@example.com")
        val sent = await<Any?> { done ->
            otp.requestOTP(OTPService.OTPRequest(claim, OTPService.OTPProperty(flow = "add_asset"), ""),
                object : OTPService.OTPRequestListener {
                    override fun onProgress() {}
                    override fun onFailure(error: DWSService.DWSError) = done(error)
                    override fun onSuccess(response: OTPService.RequestOTPResponse) = done(response)
                })
        } as OTPService.RequestOTPResponse
        // Sends the transaction key from the request with the given code and returns whichever
        // listener result arrives, error or response.
        val verify = { code: String ->
            await<Any?> { done ->
                otp.verifyOTP(OTPService.OTPVerifyRequest(claim, OTPService.OTPProperty(flow = "add_asset"),
                    OTPService.OTPSecrets(sent.transactionKey, code)),
                    object : OTPService.OTPVerifiedListener {
                        override fun onProgress() {}
                        override fun onFailure(error: DWSService.DWSError) = done(error)
                        override fun onSuccess(response: OTPService.VerifyOTPResponse) = done(response)
                    })
            }
        }
        // The real code is read from the server's record for the transaction. The wrong code is
        // 111111 when the real one is 000000 and 000000 otherwise, so it can never match.
        val code = JSONObject(server.store()["dws/otp/${sent.transactionKey}"]!!).getString("code")
        assertEquals(ERROR_BAD_REQUEST, (verify(if (code == "000000") "111111" else "000000") as DWSService.DWSError).error)
        // The verified response's transaction key, together with the request's key, authenticates
        // the breach lookup below.
        val otpToken = (verify(code) as OTPService.VerifyOTPResponse).transactionKey

        val userBreaches = await<Any?> { done ->
            manager().getBreachDetailsService().getUserBreaches(BreachDetailsService.UserBreachesRequest(
                BreachDetailsService.Claim("me@example.com", BreachDetailsService.Type.EMAIL),
                BreachDetailsService.Authentication(otpToken, sent.transactionKey), header),
                object : BreachDetailsService.UserBreachesListener {
                    override fun onProgress() {}
                    override fun onFailure(error: DWSService.DWSError) = done(error)
                    override fun onSuccess(userBreachesResponse: UserBreachesResponse?) = done(userBreachesResponse)
                })
        } as UserBreachesResponse
        // single() fails unless exactly the one seeded breach comes back.
        val details = userBreaches.sensitiveBreachInfo.single()
        assertEquals("b-2", details.breachRefId)
        assertTrue(details.passwordAvailable)
    }

    /**
     * Stores one breach for the email under dws/breaches/<email> as a JSON array with a reference
     * id, title, site and password field.
     */
    private fun seedBreach(email: String, refId: String) {
        server.store()["dws/breaches/$email"] = JSONArray().put(JSONObject().put("breach_ref_id", refId)
            .put("title", "Forum leak").put("site", "forum.example").put("password", "hunter2")).toString()
    }

    /**
     * Adapts the vault listener to await's callback; failure and success both go to done, so the
     * caller's cast tells them apart.
     */
    private fun assetListener(done: (Any?) -> Unit) = object : VaultService.AssetListener {
        override fun onProgress() {}
        override fun onFailure(error: DWSService.DWSError) = done(error)
        override fun onSuccess(assetResponse: VaultService.AssetResponse?) = done(assetResponse)
    }

    /**
     * Passes only when the block throws IllegalAccessException; a normal return fails the test,
     * and any other exception propagates.
     */
    private fun assertThrows(block: () -> Unit) {
        try {
            block()
            fail("expected the call to be refused")
        } catch (expected: IllegalAccessException) {
        }
    }

    /** Waits for the listener's answer, which Retrofit hands over on another thread. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // NONE marks "no answer yet", so a listener that answers null is still told apart from
        // silence.
        var result: Any? = NONE
        call { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        // After ten seconds without an answer NONE itself is returned, and the caller's cast or
        // check then fails.
        while (result === NONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private companion object {
        val NONE = Any()
        /**
         * Shared by setUp, the tests and provider, which is created once and reads the current
         * value on each access.
         */
        var token: String? = null

        /** Renews the user's session at the sign-in stand-in, as the app's token provider does. */
        fun signIn(): String {
            // Posts a refresh_token grant for session-1 to oauth/token and returns the
            // access_token field of the JSON reply.
            val connection = URL(CloudStandIn.BASE_URL + "oauth/token").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use {
                it.write("""{"grant_type":"refresh_token","refresh_token":"session-1"}""".toByteArray())
            }
            return JSONObject(connection.inputStream.bufferedReader().readText()).getString("access_token")
        }

        /** The host's token provider: the current token, and a new sign-in when it is refused. */
        val provider = object : AccessTokenProvider {
            // Read on each access, so a test that changes token changes what the SDK sends next.
            override val accessToken: String? get() = token
            // Signs in again and stores the new token, so later reads of accessToken see it.
            override fun refreshToken(): String? = signIn().also { token = it }
        }
    }
}
