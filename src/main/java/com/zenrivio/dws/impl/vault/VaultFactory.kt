/*
 * Assembles a VaultService from the stored DWS configurations and a caller-supplied
 * AccessTokenProvider, delegating each construction step to VaultModule.
 */
package com.zenrivio.dws.impl.vault

import com.zenrivio.dws.impl.auth.authenticator.AccessTokenAuthenticator
import com.zenrivio.dws.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.dws.impl.common.storage.DWSConfigurationsImpl
import com.zenrivio.dws.impl.vault.module.VaultModule
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.vault.VaultService

/**
 * Factory class that returns instance of VaultService
 */
internal object VaultFactory {

    fun getInstance(accessTokenProvider: AccessTokenProvider): VaultService {

        val appConfigs = DWSConfigurationsImpl.getInstanceOnly()

        val accessTokenInterceptor = AccessTokenInterceptor(accessTokenProvider)
        val accessTokenAuthenticator = AccessTokenAuthenticator(accessTokenProvider)
        // Only the main vault API receives the interceptor and authenticator built from the
        // provider.
        val vaultApi = VaultModule.getVaultApi(appConfigs, accessTokenInterceptor, accessTokenAuthenticator)
        // The patch API is built from the configurations alone, with no token objects passed here.
        val vaultPatchApi = VaultModule.getVaultPatchApi(appConfigs)
        return VaultModule.getVaultService(appConfigs, vaultApi, vaultPatchApi)
    }

}
