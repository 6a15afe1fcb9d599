/*
 * Builds the Retrofit service interfaces for the breach detail and breach history endpoints and
 * hands them to the breach detail and remediation services. Each API gets its own OkHttp client
 * from RetrofitModule with the configured connection timeout. The detail APIs point at idsBaseUrl
 * and the history APIs at idsHistoryBaseUrl. The plain APIs receive an AccessTokenInterceptor and
 * an AccessTokenAuthenticator made from the caller's AccessTokenProvider, while the Private
 * variants get null in both places. Nothing is cached, so every public call builds new clients,
 * interceptors and services.
 */
package com.zenrivio.dws.impl.ids.module

import com.zenrivio.dws.impl.auth.authenticator.AccessTokenAuthenticator
import com.zenrivio.dws.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.dws.impl.common.module.RetrofitModule
import com.zenrivio.dws.impl.ids.BreachDetailsServiceImpl
import com.zenrivio.dws.impl.ids.RemediateServiceImpl
import com.zenrivio.dws.impl.ids.cloudservices.BreachDetailOnetimeApi
import com.zenrivio.dws.impl.ids.cloudservices.BreachHistoryApi
import com.zenrivio.dws.impl.ids.cloudservices.PrivateBreachDetailOnetimeApi
import com.zenrivio.dws.impl.ids.cloudservices.PrivateBreachHistoryApi
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.storage.DWSConfigurations

internal object DwsModule {
    /**
     * Builds a dedicated OkHttp client on each call, so two calls yield two independent clients
     * against idsBaseUrl that share only the interceptor and authenticator passed in.
     */
    private fun createBreachDetailOnetimeApi(
        configurations: DWSConfigurations,
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): BreachDetailOnetimeApi {
        val okHttpClient = RetrofitModule.getOkHttpClient(
            configurations.connectionTimeoutInSeconds,
            accessTokenInterceptor,
            accessTokenAuthenticator
        )
        return RetrofitModule.getRetrofit(okHttpClient, configurations.idsBaseUrl)
            .create(BreachDetailOnetimeApi::class.java)
    }

    /**
     * Built the same way as the detail API but against idsHistoryBaseUrl; getRemediateService also
     * calls it, without any of the other APIs.
     */
    private fun createBreachHistoryApi(
        configurations: DWSConfigurations,
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): BreachHistoryApi {
        val okHttpClient = RetrofitModule.getOkHttpClient(
            configurations.connectionTimeoutInSeconds,
            accessTokenInterceptor,
            accessTokenAuthenticator
        )
        return RetrofitModule.getRetrofit(okHttpClient, configurations.idsHistoryBaseUrl)
            .create(BreachHistoryApi::class.java)
    }

    private fun createIdsApis(
        configurations: DWSConfigurations,
        accessTokenProvider: AccessTokenProvider
    ): BreachDetailsServiceImpl.IdsApis {
        // One interceptor and one authenticator are made here and given to both authenticated
        // APIs, so those two clients share them, while the two Private APIs receive neither.
        val accessTokenInterceptor =
            AccessTokenInterceptor(accessTokenProvider)
        val accessTokenAuthenticator =
            AccessTokenAuthenticator(accessTokenProvider)

        val breachDetailOnetimeApi =
            createBreachDetailOnetimeApi(
                configurations,
                accessTokenInterceptor,
                accessTokenAuthenticator
            )
        val privateBreachDetailOnetimeApi =
            createPrivateBreachDetailOnetimeApi(
                configurations
            )
        val breachHistoryApi =
            createBreachHistoryApi(
                configurations,
                accessTokenInterceptor,
                accessTokenAuthenticator
            )
        val privateBreachHistoryApi =
            createPrivateBreachHistoryApi(configurations)
        // Arguments go by position: the history APIs come first, then the detail APIs, with each
        // authenticated API before its Private twin.
        return BreachDetailsServiceImpl.IdsApis(
            breachHistoryApi, privateBreachHistoryApi,
            breachDetailOnetimeApi, privateBreachDetailOnetimeApi
        )
    }

    /**
     * Uses the same base URL as the authenticated detail API but passes null where that one passes
     * the interceptor and authenticator, so this module attaches no token handling to it.
     */
    private fun createPrivateBreachDetailOnetimeApi(configurations: DWSConfigurations): PrivateBreachDetailOnetimeApi {
        val okHttpClient =
            RetrofitModule.getOkHttpClient(configurations.connectionTimeoutInSeconds, null, null)
        return RetrofitModule.getRetrofit(okHttpClient, configurations.idsBaseUrl)
            .create(PrivateBreachDetailOnetimeApi::class.java)

    }

    private fun createPrivateBreachHistoryApi(configurations: DWSConfigurations): PrivateBreachHistoryApi {
        val okHttpClient =
            RetrofitModule.getOkHttpClient(configurations.connectionTimeoutInSeconds, null, null)
        return RetrofitModule.getRetrofit(okHttpClient, configurations.idsHistoryBaseUrl)
            .create(PrivateBreachHistoryApi::class.java)
    }

    /**
     * Each call creates four OkHttp clients (two detail and two history) and also passes the
     * provider straight to BreachDetailsServiceImpl.
     */
    fun getBreachInfoService(
        dwsConfigurations: DWSConfigurations,
        accessTokenProvider: AccessTokenProvider
    ): BreachDetailsService {
        val apis = createIdsApis(dwsConfigurations, accessTokenProvider)
        return BreachDetailsServiceImpl(apis, accessTokenProvider)
    }

    fun getRemediateService(
        dwsConfigurations: DWSConfigurations,
        accessTokenProvider: AccessTokenProvider
    ): RemediateService {
        // This is a new interceptor and authenticator pair, not shared with any breach info
        // service built earlier. Only the authenticated history API is needed here, with no detail
        // API and no Private API.
        val accessTokenInterceptor = AccessTokenInterceptor(accessTokenProvider)
        val accessTokenAuthenticator =
            AccessTokenAuthenticator(accessTokenProvider)
        val breachHistoryApi = createBreachHistoryApi(
            dwsConfigurations,
            accessTokenInterceptor,
            accessTokenAuthenticator
        )
        return RemediateServiceImpl(breachHistoryApi)
    }
}
