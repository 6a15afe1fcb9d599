/*
 * Dagger module that builds the network stack behind the phone-number link service. It makes an
 * OkHttp client from the shared builder with a token interceptor and an authenticator, then a
 * Retrofit on that client, then a LinkPhoneNumberApi proxy from that Retrofit, and finally wraps
 * the proxy in LinkPhoneNumberServiceImpl. The "PhoneNumber" qualifier links client to Retrofit
 * and Retrofit to API, so no other unqualified OkHttpClient or Retrofit in the graph is picked up.
 * Dagger resolves this chain in dependency order.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger

import android.app.Application
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberApi
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberServiceImpl
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.network.okhttp.OkHttpConnections
import com.google.gson.Gson
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticatorWithoutBearer
import com.zenrivio.oauth.interceptor.KeyCardAccessTokenInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Deprecated(message = "This class is marked for deletion")
@Module
class LinkPhoneNumberServiceModule {

    @Provides
    fun getLinkPhoneNumberApi(@Named("PhoneNumber") retrofit: Retrofit): LinkPhoneNumberApi {
        // Retrofit generates the implementation at runtime from the interface's annotated methods,
        // resolved against this Retrofit's base URL.
        return retrofit.create(LinkPhoneNumberApi::class.java)
    }

    @Provides
    fun getLinkPhoneNumberService(
        application: Application,
        linkPhoneNumberApi: LinkPhoneNumberApi
    ): LinkPhoneNumberService {
        return LinkPhoneNumberServiceImpl(application, linkPhoneNumberApi)
    }

    @Provides
    @Named("PhoneNumber")
    fun provideRetrofit(
        okHttpConnections: OkHttpConnections, gson: Gson,
        @Named("PhoneNumber") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit {
        // Async callbacks are delivered on the executor from okHttpConnections, and the base URL
        // is the EULA URL from config, which Retrofit rejects unless it ends in "/".
        return Retrofit.Builder()
            .callbackExecutor(okHttpConnections.getCallbackExecutor())
            .baseUrl(configProvider.getEulaUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Named("PhoneNumber")
    internal fun provideOkhttpClient(
        okHttpConnections: OkHttpConnections,
        eulaAccessTokenInterceptor: KeyCardAccessTokenInterceptor,
        accessTokenAuthenticatorWithoutBearer: AccessTokenAuthenticatorWithoutBearer
    ): OkHttpClient {

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // addInterceptor registers an application interceptor, which runs once per call. OkHttp
        // consults the authenticator only after a 401 response, to build a retried request.
        return okHttpConnections.getSharedOkHttpClientNewBuilder().apply {
            addInterceptor(eulaAccessTokenInterceptor)
            authenticator(accessTokenAuthenticatorWithoutBearer)
        }.build()
    }

}
