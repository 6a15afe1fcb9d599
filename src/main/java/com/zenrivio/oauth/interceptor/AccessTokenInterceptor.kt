/*
 * Adds a bearer Authorization header from whichever provider AccessTokenFactory currently selects.
 */
package com.zenrivio.oauth.interceptor

import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Adds the user's access token to each request as "Bearer <token>", taken from the same provider
 * that AccessTokenAuthenticator renews it with after a 401. A request goes without the header
 * while there is no token.
 */
class AccessTokenInterceptor @Inject constructor(
    private val tokenFactory: AccessTokenFactory
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The provider is looked up per request, so a change in sign-in mode applies to the next
        // call; the token is asked for without forcing a refresh.
        val token = tokenFactory.accessTokenProvider.token()
        val request = if (token.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        return chain.proceed(request)
    }
}
