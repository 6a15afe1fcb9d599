package com.zenrivio.oauth

import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticatorWithoutBearer
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A 401 on a signed call is retried with the renewed token; a call sent without a token is not.
 */
@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {

    private fun unauthorized(token: String?): Response {
        val request = Request.Builder().url("http://127.0.0.1:18080/x")
            .apply { token?.let { header("Authorization", it) } }.build()
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
    }

    @Test
    fun unauthorizedCallIsRetriedWithTheRenewedToken() {
        val app = RuntimeEnvironment.getApplication()
        val tokens = object : AccessTokenProvider {
            override fun token(refreshToken: Boolean) = "expired"
            override fun refreshToken(resolveProvisionTransition: Boolean) = "renewed"
        }
        val authenticator = AccessTokenAuthenticatorWithoutBearer(app, AppStateManagerImpl(app), LedgerManagerImpl(app), tokens)

        assertEquals("renewed", authenticator.authenticate(null, unauthorized("expired"))!!.header("Authorization"))
        assertNull(authenticator.authenticate(null, unauthorized(null)))
    }
}
