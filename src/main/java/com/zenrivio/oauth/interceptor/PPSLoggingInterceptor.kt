/*
 * Logs each request line before sending it, then the status and elapsed time after the reply.
 */
package com.zenrivio.oauth.interceptor

import com.zenrivio.android.debug.McLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call of the client it is added to: method, URL, status and time taken (no headers or
 * bodies, which carry tokens).
 */
class PPSLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        McLog.d(TAG, "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        // The time covers everything after this interceptor in the chain and is truncated to whole
        // milliseconds, so 1,999,999 ns logs as 1 ms. If proceed throws, this line is skipped.
        McLog.d(TAG, "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }

    companion object {
        private const val TAG = "PPSLogging"
    }
}
