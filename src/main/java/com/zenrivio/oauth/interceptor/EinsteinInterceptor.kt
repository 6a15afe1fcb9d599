/*
 * Adds the app package and the current language to every request it sees.
 */
package com.zenrivio.oauth.interceptor

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Network interceptor of the feature list (Einstein) calls: tells the service which app asks and
 * in which language (the app's package and the device's locale).
 */
class EinsteinInterceptor(private val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The locale is read per request, so a language change applies to the next call;
        // toLanguageTag gives tags such as en-US.
        val request = chain.request().newBuilder()
            .header(HEADER_APP, application.packageName)
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .build()
        return chain.proceed(request)
    }

    companion object {
        const val HEADER_APP = "x-app-package"
    }
}
