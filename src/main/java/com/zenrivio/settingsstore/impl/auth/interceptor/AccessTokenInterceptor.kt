/*
 * Adds an Authorization header carrying the provider's current token to each outgoing OkHttp
 * request, or forwards the request untouched when the provider gives no token.
 */
package com.zenrivio.settingsstore.impl.auth.interceptor

import com.zenrivio.sdk.settingsstore.auth.AccessTokenProvider
import com.zenrivio.sdk.settingsstore.debug.SettingsLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor which adds the access token to the request
 */
class AccessTokenInterceptor(
    private val tokenProvider: AccessTokenProvider,
    private val addBearer: Boolean = true
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val token = tokenProvider.getAccessToken()

        // A null or empty token sends the original request without any Authorization header.
        return if (isInValidToken(token)) {
            chain.proceed(chain.request())
        } else {
            // token is non-null here because isInValidToken rejected null; addHeader appends the
            // header rather than replacing an existing one.
            val request = chain.request().newBuilder()
                .addHeader("Authorization", getToken(token!!, addBearer)).build()
            SettingsLogger.d("AccessTokenInterceptor", "Authorization header added")
            chain.proceed(request)
        }
    }

    companion object {
        /**
         * Example: getToken("abc") gives "Bearer abc"; with addBearer false it gives just "abc".
         */
        fun getToken(token: String, addBearer: Boolean = true): String {
            return "${if (addBearer) "Bearer " else ""}$token"
        }

        internal fun isInValidToken(token: String?): Boolean {
            return token.isNullOrEmpty()
        }
    }
}
