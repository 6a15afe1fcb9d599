/*
 * Factories that build the two Retrofit vault interfaces and the vault service. Both API factories
 * take the connection timeout and the vault base URL from DWSConfigurations. Only the VaultApi
 * factory can attach the access-token interceptor and authenticator. The service factory joins
 * both APIs and the configuration into a VaultServiceImpl.
 */
package com.zenrivio.dws.impl.vault.module

import com.zenrivio.dws.impl.auth.authenticator.AccessTokenAuthenticator
import com.zenrivio.dws.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.dws.impl.common.module.RetrofitModule
import com.zenrivio.dws.impl.vault.VaultServiceImpl
import com.zenrivio.dws.impl.vault.cloudservices.VaultApi
import com.zenrivio.dws.impl.vault.cloudservices.VaultPatchApi
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import com.zenrivio.sdk.dws.vault.VaultService
import okhttp3.OkHttpClient

object VaultModule {

    /**
     * The interceptor and authenticator both default to null and go straight to
     * RetrofitModule.getOkHttpClient, so a caller that omits them gets whatever that method builds
     * for null.
     */
    fun getVaultApi(
        dwsConfigurations: DWSConfigurations, accessTokenInterceptor: AccessTokenInterceptor? = null,
        accessTokenAuthenticator: AccessTokenAuthenticator? = null
    ): VaultApi {
        val okHttpClient = RetrofitModule.getOkHttpClient(dwsConfigurations.connectionTimeoutInSeconds, accessTokenInterceptor, accessTokenAuthenticator)
        val retrofitRedirection = RetrofitModule.getRetrofit(okHttpClient, dwsConfigurations.vaultBaseUrl)
        return retrofitRedirection.create(VaultApi::class.java)
    }

    fun getVaultPatchApi(
        dwsConfigurations: DWSConfigurations
    ): VaultPatchApi {
        // The patch API authorizes each call with an explicit OTP header, so no token interceptor is attached
        val okHttpClient = RetrofitModule.getOkHttpClient(dwsConfigurations.connectionTimeoutInSeconds, null, null)
        val retrofitRedirection = RetrofitModule.getRetrofit(okHttpClient, dwsConfigurations.vaultBaseUrl)
        return retrofitRedirection.create(VaultPatchApi::class.java)
    }


    /**
     * Builds neither API itself; it expects the results of getVaultApi and getVaultPatchApi.
     */
    fun getVaultService(dwsConfigurations: DWSConfigurations,vaultApi: VaultApi, vaultPatchApi: VaultPatchApi): VaultService {
        return VaultServiceImpl(dwsConfigurations,vaultApi, vaultPatchApi)
    }


}
