/*
 * Dagger module that wires the HTTP stack for TMobileAPI: an OkHttpClient with access-token
 * handling and 30-second timeouts feeds a Retrofit instance rooted at the configured tmoUrl, which
 * generates the API implementation.
 */
package com.android.mcafee.tmobile.dagger

import com.android.mcafee.tmobile.providers.ConfigProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class TMobileRetrofitModule {

    @Provides
    fun getTmoApi(@Named("tmoapi") retrofit: Retrofit): TMobileAPI {
        return retrofit.create(TMobileAPI::class.java) as TMobileAPI
    }

    @Provides
    internal fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Named("tmoapi")
    internal fun provideOkhttpClient(
        accessTokenInterceptor: AccessTokenInterceptor,
        authenticator: AccessTokenAuthenticator
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient = OkHttpClient.Builder()

        // Application interceptors run in the order added, so the PPS logging interceptor receives
        // the request as the access-token interceptor passed it on.
        httpClient.addInterceptor(accessTokenInterceptor)
        httpClient.addInterceptor(PPSLoggingInterceptor())

        // OkHttp consults the authenticator when a response comes back 401, letting it supply a
        // retried request.
        httpClient.authenticator(authenticator)

        httpClient.connectTimeout(30L, TimeUnit.SECONDS)
        httpClient.readTimeout(30L, TimeUnit.SECONDS)
        return httpClient.build()
    }

    @Provides
    @Named("tmoapi")
    fun provideRetrofit(
        gson: Gson, @Named("tmoapi") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit {
        // The converter uses its own Gson with HTML escaping off, so characters such as < and &
        // are written literally, not as unicode escapes.
        val gsonNew = GsonBuilder().disableHtmlEscaping().create()
        return Retrofit.Builder().baseUrl(configProvider.tmoUrl)
            .addConverterFactory(GsonConverterFactory.create(gsonNew)).client(okHttpClient).build()
    }
}
