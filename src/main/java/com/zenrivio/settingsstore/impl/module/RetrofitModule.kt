/*
 * Builds the HTTP stack for the settings store service: an OkHttpClient with timeouts, optional
 * body logging and optional access-token handling, plus a Retrofit instance bound to that client
 * and a base URL. Callers get a client from getOkHttpClient and pass it into getRetrofit. The
 * object holds no state, so each call makes new builders and a new Gson.
 */
package com.zenrivio.settingsstore.impl.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.sdk.settingsstore.debug.SettingsLogger
import com.zenrivio.settingsstore.impl.auth.authenticator.AccessTokenAuthenticator
import com.zenrivio.settingsstore.impl.auth.interceptor.AccessTokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitModule {
    private fun createGson(): Gson {
        return GsonBuilder().create()
    }

    private fun createHttpClientBuilder(connectTimeout: Long, readTimeout: Long): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            // The logger check is read once per build, so turning logging on later does not add it
            // to clients already built.
            if (SettingsLogger.isEnabled()) {
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
            }
            connectTimeout(connectTimeout, TimeUnit.SECONDS)
            readTimeout(readTimeout, TimeUnit.SECONDS)
        }
    }

    private fun createRetrofitBuilder(converterFactory: Converter.Factory): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(converterFactory)
    }

    /**
     * Returns OkHttpClient to be used for network operation.
     *
     * @param connectionTimeOutInSeconds
     * @return OkHttpClient
     *
     */
    fun getOkHttpClient(
        connectionTimeOutInSeconds: Long,
        accessTokenInterceptor: AccessTokenInterceptor? = null,
        accessTokenAuthenticator: AccessTokenAuthenticator? = null
    ): OkHttpClient {
        // The one timeout value is used for both connect and read, e.g. 60 gives 60 seconds for
        // each.
        return createHttpClientBuilder(connectionTimeOutInSeconds, connectionTimeOutInSeconds).apply {
            accessTokenInterceptor?.let {
                // Added after the logging interceptor, so it runs later in the application
                // interceptor chain.
                addInterceptor(it)
            }
            // OkHttp consults the authenticator when a response demands authentication, such as
            // HTTP 401, to obtain a retried request.
            accessTokenAuthenticator?.let { authenticator(it) }
        }.build()
    }

    fun getRetrofit(
        okHttpClient: OkHttpClient, baseUrl: String,
        converterFactory: Converter.Factory? = null
    ): Retrofit {
        // Gson with default settings is the converter only when the caller supplies none.
        val retrofitBuilder = converterFactory?.let {
            createRetrofitBuilder(converterFactory)
        } ?: createRetrofitBuilder(GsonConverterFactory.create(createGson()))
        return retrofitBuilder.baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }
}
