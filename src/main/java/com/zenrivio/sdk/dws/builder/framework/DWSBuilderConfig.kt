/*
 * Extends the common SDK config with the AccessTokenProvider that DWSFrameworkBuilder passes to
 * DWSBuilder.getInstance when it creates the DWS manager.
 */
package com.zenrivio.sdk.dws.builder.framework

import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.framework.config.SDKCommonConfig

/**
 *   DWS Specific configuration
 */
class DWSBuilderConfig(
        isConfigFileEncrypted: Boolean,
        configFileRawId: Int,
        sdkConfigKey: String,
        private val accessTokenProvider: AccessTokenProvider
    ) : SDKCommonConfig(isConfigFileEncrypted, configFileRawId, sdkConfigKey) {

    /**
     * Returns the non-null provider given at construction.
     */
    fun getAccessTokenProvider() : AccessTokenProvider {
        return accessTokenProvider
    }
}
