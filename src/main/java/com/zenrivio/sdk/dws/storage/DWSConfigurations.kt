package com.zenrivio.sdk.dws.storage

/**
 * DWS Configuration values
 */
interface DWSConfigurations {

    /**
     * IDS backend Base URL
     */
    var idsBaseUrl: String

    /**
     * IDS History backend Base URL
     */
    var idsHistoryBaseUrl: String

    /**
     * OTP backend Base URL
     */
    var otpBaseUrl: String

    /**
     * Vault backend Base URL
     */
    var vaultBaseUrl: String

    /**
     * Vault name
     */
    var vaultName: String

    /**
     * Connection Timeout in Seconds
     */
    var connectionTimeoutInSeconds: Int

    /**
     * Enable/disable analytics
     */
    var analyticsEnabled: Boolean

    /**
     * Sub configurations
     */
    var appConfigs: AppConfigs

    /**
     * Value holder compared by its fields; appId, affId and culture are set once and can't be
     * reassigned.
     */
    data class AppConfigs(
        val appId: String,
        val affId: Int,
        val culture: String
    )
}
