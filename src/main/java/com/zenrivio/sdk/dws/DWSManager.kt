/*
 * Declares the DWS SDK's lifecycle and service accessors. A caller initialises it, either from the
 * shipped configuration or with an explicit configuration and token provider, can switch it on and
 * off, and then obtains the breach details, OTP and vault services.
 */
package com.zenrivio.sdk.dws

import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import com.zenrivio.sdk.dws.vault.VaultService

/**
 * Entry point of the DWS SDK (built by DWSBuilder): initialised once with its configuration and
 * token provider, it hands out the breach, OTP and vault services while enabled.
 */
interface DWSManager {

    fun getName(): String

    /** Initialises from the configuration the app ships, with the provider given at creation. */
    fun initialize()

    /**
     * Uses the given configuration and token provider instead of the shipped configuration and the
     * provider given at creation.
     */
    fun initialize(dwsConfig: DWSConfig, accessTokenProvider: AccessTokenProvider)

    fun isInitialized(): Boolean

    fun isEnabled(): Boolean

    fun enable()

    fun disable()

    /** The configuration in use; null before initialisation where an implementation allows it. */
    fun getConfiguration(): DWSConfigurations?

    fun getBreachDetailsService(): BreachDetailsService

    fun getOtpService(): OTPService

    fun getVaultService(): VaultService
}
