/*
 * Adds signed security headers to each outgoing request. For every call it builds a
 * CspSecurityContext from the app key, secret and client id held by AppStateManager. Its getTokens
 * result is computed over the body text, device date, machine name and IP. Each entry of that
 * result becomes one header before the request proceeds.
 */
package com.zenrivio.oauth.interceptor

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.internal.base.security.CspSecurityContext
import com.zenrivio.csp.internal.base.utils.DeviceUtils
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import javax.inject.Inject

class RefreshTokenInterceptor @Inject constructor(
    private val tokenProvider: AccessTokenProvider,
    private val mAppStateManager: AppStateManager
) : Interceptor {
    private fun buildSecurityHeaders(body: RequestBody?): Map<String, String> {
        val headers = HashMap<String, String>()
        val tokens = CspSecurityContext(
            mAppStateManager.cspAppKey,
            mAppStateManager.cspAppSecret,
            mAppStateManager.cspClientId,
            "V2",
            "1",
            1000,
            6
        ).getTokens(
            "POST",
            readBodyAsString(body),
            DeviceUtils.getDeviceDate(),
            DeviceUtils.getMachineName(),
            DeviceUtils.getMachineIp(),
            true,
            ""
        )

        for (token in tokens) {
            headers[token.key] = token.value
        }
        return headers
    }

    /**
     * Copies the body into an okio Buffer and reads it back as UTF-8; a null body skips writeTo
     * and yields "".
     */
    private fun readBodyAsString(body: RequestBody?): String {
        var postBody = "did not work"
        try {
            val buffer = Buffer()
            body?.writeTo(buffer)
            postBody = buffer.readUtf8()
        } catch (e: IOException) {
        }
        return postBody
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = buildSecurityHeaders(chain.request().body)
        val newRequest: Request
        val requestBuilder = chain.request().newBuilder()
        for (key in headers.keys) {
            // addHeader appends, so a header name already on the request is sent twice, once with
            // each value.
            requestBuilder.addHeader(key, headers[key].toString())
        }
        newRequest = requestBuilder.build()
        McLog.d("OkHttp", "Header count ${headers.size}")
        // Only the headers change; the body and URL are passed on as they were.
        return chain.proceed(newRequest)
    }
}
