/*
 * Builds OkHttp clients and Retrofit instances for the service APIs. getOkHttpClient starts from a
 * builder that carries the timeouts and, when SDK logging is on, a body-level logger, then adds
 * the optional token interceptor and authenticator. getRetrofit binds such a client to a base URL
 * with a supplied converter or a default Gson one.
 */
package com.zenrivio.dws.impl.common.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.dws.impl.auth.authenticator.AccessTokenAuthenticator
import com.zenrivio.dws.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.sdk.dws.debug.DWSLogger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitModule {

    private fun createGson(): Gson {
        return GsonBuilder()
            .create()
    }

    private fun createOkHttpClientBuilder(
        connectTimeoutInSeconds: Long,
        readTimeoutInSeconds: Long
    ): OkHttpClient.Builder {
        val okHttpClient = OkHttpClient.Builder()
        // PLEASE DONT CHAIN ANY OPERATION
        if (DWSLogger.isEnabled()) {
            // Being added first, the logger comes ahead of the token interceptor in the chain, and
            // BODY level records full request and response bodies.
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            okHttpClient.addInterceptor(loggingInterceptor)
        }
        okHttpClient.connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
        okHttpClient.readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
        return okHttpClient
    }

    private fun createRetrofitBuilder(converterFactory: Converter.Factory): Retrofit.Builder {
        return Retrofit.Builder().addConverterFactory(converterFactory)
    }

    fun getOkHttpClient(
            connectionTimeoutInSeconds: Int,
            accessTokenInterceptor: AccessTokenInterceptor? = null,
            accessTokenAuthenticator: AccessTokenAuthenticator? = null
    ): OkHttpClient {
        // One value serves as both the connect and the read timeout, so 60 gives 60 seconds for
        // each.
        val okHttpClient = createOkHttpClientBuilder(
                connectionTimeoutInSeconds.toLong(),
                connectionTimeoutInSeconds.toLong()
        )
        accessTokenInterceptor?.let {
            okHttpClient.addInterceptor(it)
        }
        // OkHttp calls the authenticator when a response is 401, letting it supply a new request
        // with fresh credentials.
        accessTokenAuthenticator?.let {
            okHttpClient.authenticator(it)
        }
        return okHttpClient.build()
    }

    fun getRetrofit(
        okHttpClient: OkHttpClient,
        baseUrl: String,
        converterFactory: Converter.Factory? = null
    ): Retrofit {
        // Without a converter factory, a Gson converter with default settings is used.
        val builder = if (converterFactory != null) createRetrofitBuilder(converterFactory)
        else createRetrofitBuilder(GsonConverterFactory.create(createGson()))
        return builder
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }
}
