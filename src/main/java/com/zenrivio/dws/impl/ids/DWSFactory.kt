package com.zenrivio.dws.impl.ids

import com.zenrivio.dws.impl.common.storage.DWSConfigurationsImpl
import com.zenrivio.dws.impl.ids.module.DwsModule
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.ids.RemediateService

/**
 * Creates instances of [BreachDetailsService] and [RemediateService]
 */
object DWSFactory {
    /**
     * Returns an instance of [BreachDetailsService]
     *
     * @param accessTokenProvider Token provider used for authentication.
     */
    fun getBreachInfoServiceInstance(accessTokenProvider: AccessTokenProvider): BreachDetailsService {
        // Fails with a null-pointer exception unless DWSConfigurationsImpl.createAndGetInstance
        // was called first.
        return DwsModule.getBreachInfoService(
            DWSConfigurationsImpl.getInstanceOnly(),
            accessTokenProvider
        )
    }
    /**
     * Returns an instance of [RemediateService]
     *
     * @param accessTokenProvider Token provider used for authentication.
     */
    fun getRemediateServiceInstance( accessTokenProvider: AccessTokenProvider): RemediateService {
        // Same precondition as the breach info service: the configuration singleton must already
        // exist.
        return DwsModule.getRemediateService(
            DWSConfigurationsImpl.getInstanceOnly(),
            accessTokenProvider
        )
    }
}
