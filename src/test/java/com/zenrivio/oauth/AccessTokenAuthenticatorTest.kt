/*
 * Checks OkHttp authenticators that answer a 401 response. The first test gives the authenticator
 * a provider whose token is stale and whose refresh returns a new one. It expects a retry request
 * carrying the new value, or null when the failed request had no Authorization header. The second
 * test builds the app's token factory over an Auth0 session saved with a stale access token, and
 * sends a request through an interceptor and an authenticator from a worker thread. It expects the
 * local cloud server to accept the retry with a token it issued for the saved refresh token.
 */
package com.zenrivio.oauth

import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.providers.ConfigManagerImpl
import com.android.mcafee.storage.AppStateManagerImpl
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.result.Credentials
import com.zenrivio.identity.idleUntil
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticatorWithoutBearer
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * A 401 on a signed call is retried with the renewed token (an Auth0 session's renewed at the
 * tenant); a call sent without a token is not.
 */
@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {

    /**
     * Builds a 401 response around a request that carries token as its Authorization header, or no
     * header when token is null; the URL is never called.
     */
    private fun unauthorized(token: String?): Response {
        val request = Request.Builder().url("http://127.0.0.1:18080/x")
            .apply { token?.let { header("Authorization", it) } }.build()
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
    }

    @Test
    fun unauthorizedCallIsRetriedWithTheRenewedToken() {
        val app = RuntimeEnvironment.getApplication()
        // A plain token request always gives expired and a refresh always gives renewed, so the
        // header value shows which path the authenticator took.
        val tokens = object : AccessTokenProvider {
            override fun token(refreshToken: Boolean) = "expired"
            override fun refreshToken(resolveProvisionTransition: Boolean) = "renewed"
        }
        val authenticator = AccessTokenAuthenticatorWithoutBearer(app, AppStateManagerImpl(app), LedgerManagerImpl(app), tokens)

        // This authenticator puts the refreshed token into the header unchanged, with no Bearer
        // prefix.
        assertEquals("renewed", authenticator.authenticate(null, unauthorized("expired"))!!.header("Authorization"))
        // Returning null tells OkHttp to give up rather than retry, which is the expected answer
        // for a request that went out without a token.
        assertNull(authenticator.authenticate(null, unauthorized(null)))
    }

    @Test
    fun auth0SessionIsRenewedAtTheTenantAfterA401AndTheCallRetriedWithTheNewToken() {
        val app = RuntimeEnvironment.getApplication()
        val server = CloudStandIn.start().apply { reset() }
        // The server maps the refresh token session-1 to the account it renews access for.
        server.store()["auth0/refresh/session-1"] = "user@example.com"
        // the device's Auth0 session holds an access token that the services no longer take
        val state = AppStateManagerImpl(app).apply { setAuthenticationThroughAuth0(true) }
        // The saved credentials expire 3_600_000 ms, one hour, from now, so only the 401 can make
        // the client refresh; the refresh token saved is session-1.
        CredentialsManager(AuthenticationAPIClient(Auth0("security-android", "https://auth.stand-in.local/")),
            SharedPreferencesStorage(app)).saveCredentials(Credentials("", "stale", "Bearer", "session-1",
            Date(System.currentTimeMillis() + 3_600_000), "openid offline_access"))
        // the app's signed client (interceptor and authenticator of the activation module's "SMT" client)
        val tokens = AccessTokenFactory(app, state, LedgerManagerImpl(app), Auth0CustomClaimsManager(state),
            AuthOManager(app, ConfigManagerImpl(app)), ProductSettingsImpl(app))
        val client = OkHttpClient.Builder().addInterceptor(AccessTokenInterceptor(tokens))
            .authenticator(AccessTokenAuthenticator(app, state, LedgerManagerImpl(app), tokens)).build()

        // The blocking call runs on a worker thread so that the test thread can keep draining the
        // main looper with idleUntil until the call finishes.
        val call = Executors.newSingleThreadExecutor().submit(Callable {
            client.newCall(Request.Builder().url(CloudStandIn.BASE_URL + "v1/vaults/GetAssetOwnerId").build()).execute()
                .use { it.code to it.request.header("Authorization") }
        })
        idleUntil { call.isDone }

        val (code, authorization) = call.get()
        assertEquals(200, code)
        // The retried request's header, stripped of Bearer, must be an access token the server
        // issued for the session's account, which shows that the retry used the renewed token.
        assertEquals("user@example.com", server.store()["auth0/access/" + authorization!!.removePrefix("Bearer ")])
    }
}
