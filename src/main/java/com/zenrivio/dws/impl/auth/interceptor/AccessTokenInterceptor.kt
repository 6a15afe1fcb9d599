/*
 * Acts as an OkHttp interceptor that adds an Authorization header with the provider's current
 * token to each outgoing request. A null or empty token sends the request unchanged. The companion
 * helpers for formatting and validity are shared with AccessTokenAuthenticator.
 */
package com.zenrivio.dws.impl.auth.interceptor

import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.debug.DWSLogger

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(private val tokenProvider: AccessTokenProvider
                        ,private val addBearer:Boolean = true
): Interceptor {

    companion object {
        private const val TAG = "AccessTokenInterceptor"
        private const val AUTH_HEADER = "Authorization"

        /**
         * For example, "abc" becomes "Bearer abc", or just "abc" when addBearer is false.
         */
        fun getToken(token: String, addBearer: Boolean = true): String {
            return "${if (addBearer) "Bearer " else ""}$token"
        }

        /**
         * Only null or "" count as invalid, so a token made of spaces passes.
         */
        internal fun isInValidToken(token: String?): Boolean {
            return token.isNullOrEmpty()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken: String? = tokenProvider.accessToken
        val newRequest: okhttp3.Response = if (isInValidToken(accessToken)) {
            chain.proceed(chain.request())
        } else {
            var newRequest = chain.request()
            // addHeader appends rather than replaces, so an Authorization header already on the
            // request stays alongside the new one.
            newRequest = newRequest.newBuilder().addHeader(AUTH_HEADER,
                    getToken(accessToken!!, addBearer)).build()
            DWSLogger.d(TAG, "Header auth is added")
            chain.proceed(newRequest)
        }
        return newRequest
    }

}
