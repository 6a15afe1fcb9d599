/*
 * Acts as an OkHttp Authenticator that builds a retry request with a fresh bearer token when a
 * response is challenged. It reads the provider's token once before a lock and again inside it. If
 * the token changed in between, another thread has already refreshed it and that token is reused;
 * otherwise refreshToken is called. Returning null makes OkHttp stop retrying and hand the failed
 * response back. Header formatting and token validity come from AccessTokenInterceptor.
 */
package com.zenrivio.dws.impl.auth.authenticator

import com.zenrivio.dws.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.debug.DWSLogger

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AccessTokenAuthenticator(private val tokenProvider: AccessTokenProvider
                               ,private val addBearer:Boolean = true
) : Authenticator {

    companion object {
        private const val TAG = "AccessTokenAuthenticator"
        private const val AUTH_HEADER = "Authorization"
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val tempToken = tokenProvider.accessToken
        // With no token at all there is nothing to refresh, so the failure is returned as is.
        if(AccessTokenInterceptor.isInValidToken(tempToken)) {
            DWSLogger.e(TAG, "RefreshToken: token is null, We need to have a token in order to refresh it")
            return null
        }
        // Locking on this authenticator means concurrent failed requests refresh the token once
        // and the others reuse the result.
        synchronized(this@AccessTokenAuthenticator) {
            val currentToken = tokenProvider.accessToken
            val authHeader = response.request.header(AUTH_HEADER)
            // A request sent without an Authorization header never carried a token, because the
            // interceptor skipped it, so it is not retried.
            if (authHeader == null){
                return null
            }
            // An unchanged token means nobody refreshed it while this thread waited, so a refresh
            // is needed. A null current token also takes this path.
            return if (currentToken == null || currentToken == tempToken) { // Refresh to check the token
                val refreshToken = tokenProvider.refreshToken()
                if(AccessTokenInterceptor.isInValidToken(refreshToken)) {
                    DWSLogger.e(TAG, "Refresh token is null")
                    return null
                }
                val refreshTokenFinal = AccessTokenInterceptor.getToken(refreshToken!!, addBearer)
                // Retrying with the same header that just failed would only draw the same
                // challenge again.
                if(authHeader == refreshTokenFinal) {
                    DWSLogger.e(TAG, "Refresh token and previous token same so not retrying")
                    return null
                }
                // The old header is removed first so that the retried request carries only one
                // Authorization header.
                response.request.newBuilder().removeHeader(AUTH_HEADER).addHeader(AUTH_HEADER, refreshTokenFinal).build()
            } else {
                // access token updated, try to send request with new token
                val currentTokenFinal = AccessTokenInterceptor.getToken(currentToken, addBearer)
                response.request.newBuilder().removeHeader(AUTH_HEADER).addHeader(AUTH_HEADER, currentTokenFinal).build()
            }
        }
    }
}
