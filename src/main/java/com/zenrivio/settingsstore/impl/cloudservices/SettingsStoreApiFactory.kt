/*
 * Builds Retrofit-backed clients for the account, device and member settings endpoints. Each
 * public getter calls createRetrofit, which wraps the token provider in an interceptor and an
 * authenticator. It hands both, with the timeout, to RetrofitModule for an OkHttp client and then
 * builds a Retrofit against the given base URL.
 */
package com.zenrivio.settingsstore.impl.cloudservices

import com.zenrivio.sdk.settingsstore.auth.AccessTokenProvider
import com.zenrivio.settingsstore.impl.auth.authenticator.AccessTokenAuthenticator
import com.zenrivio.settingsstore.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.settingsstore.impl.module.RetrofitModule
import retrofit2.Retrofit

object SettingsStoreApiFactory {

    private fun createRetrofit(
        connectionTimeOutInSeconds: Int,
        accessTokenProvider: AccessTokenProvider,
        settingsStoreBaseUrl: String
    ): Retrofit {
        // The same provider feeds both the interceptor and the authenticator.
        val accessTokenInterceptor = AccessTokenInterceptor(accessTokenProvider)
        val accessTokenAuthenticator = AccessTokenAuthenticator(accessTokenProvider)

        // The Int timeout is widened to Long for the client builder.
        val okHttpClient = RetrofitModule.getOkHttpClient(
            connectionTimeOutInSeconds.toLong(),
            accessTokenInterceptor,
            accessTokenAuthenticator
        )
        return RetrofitModule.getRetrofit(okHttpClient, settingsStoreBaseUrl)
    }

    /**
     * Every call goes through createRetrofit again, with a new interceptor and authenticator.
     */
    fun getAccountLevelApi(
        settingsStoreBaseUrl: String,
        connectionTimeOutInSeconds: Int,
        accessTokenProvider: AccessTokenProvider
    ): SettingsStoreAccountLevelApi {
        return createRetrofit(
            connectionTimeOutInSeconds,
            accessTokenProvider,
            settingsStoreBaseUrl
        ).create(SettingsStoreAccountLevelApi::class.java)
    }

    /**
     * Same construction as getAccountLevelApi, bound to the device interface.
     */
    fun getDeviceLevelApi(
        settingsStoreBaseUrl: String,
        connectionTimeOutInSeconds: Int,
        accessTokenProvider: AccessTokenProvider
    ): SettingsStoreDeviceLevelApi {
        return createRetrofit(
            connectionTimeOutInSeconds,
            accessTokenProvider,
            settingsStoreBaseUrl
        ).create(SettingsStoreDeviceLevelApi::class.java)
    }

    fun getMemberLevelApi(
        settingsStoreBaseUrl: String,
        connectionTimeOutInSeconds: Int,
        accessTokenProvider: AccessTokenProvider
    ): SettingsStoreMemberLevelApi {
        return createRetrofit(
            connectionTimeOutInSeconds,
            accessTokenProvider,
            settingsStoreBaseUrl
        ).create(SettingsStoreMemberLevelApi::class.java)
    }
}
