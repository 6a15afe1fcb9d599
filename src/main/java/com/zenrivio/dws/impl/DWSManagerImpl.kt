/*
 * Manages the lifecycle of the DWS SDK and hands out its services. Initialization stores the
 * configuration in the DWSConfigurationsImpl singleton and keeps the access token provider. Every
 * later call except getName, isInitialized and the initialize methods throws
 * IllegalAccessException until initialization is done. The breach, OTP and vault getters also need
 * the in-memory enabled flag, and each passes the stored token provider to its factory. The
 * no-argument initialize works only after the two-argument constructor, because it takes the
 * provider from that constructor and loads the configuration through ModuleConfigProvider.
 */
package com.zenrivio.dws.impl

import android.content.Context

import com.zenrivio.android.framework.GenericDelegable
import com.zenrivio.dws.impl.common.module.ModuleConfigProvider
import com.zenrivio.dws.impl.common.storage.DWSConfigurationsImpl
import com.zenrivio.dws.impl.ids.DWSFactory
import com.zenrivio.dws.impl.otp.OtpFactory
import com.zenrivio.dws.impl.vault.VaultFactory
import com.zenrivio.sdk.dws.DWSConfig
import com.zenrivio.sdk.dws.DWSManager
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import com.zenrivio.sdk.dws.vault.VaultService

class DWSManagerImpl : GenericDelegable, DWSManager {

    companion object

    private var tokenProvider: AccessTokenProvider? = null
    /**
     * Starts true and lives only in this instance, so a new manager is enabled again whatever an
     * earlier instance was set to.
     */
    private var enabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, accessTokenProvider: AccessTokenProvider) : this(context) {
        this.tokenProvider = accessTokenProvider
    }

    /**
     * Goes through isEnabled, which first calls checkInitialized, so an uninitialized manager
     * fails with the "not initialized" message before the enabled flag is read.
     */
    private fun checkEnabled() {
        if (!isEnabled()) {
            throw IllegalAccessException("Illegal access when DWS is disabled")
        }
    }

    private fun checkInitialized() {
        if (!initializationCheck(true)) {
            DWSLogger.w("DwsManagerImpl", "DWSManager not initialized yet")
            throw IllegalAccessException("SDK is not yet initialized")
        }
    }

    /**
     * The !! throws NullPointerException if no provider was ever set, but the service getters only
     * reach it after checkInitialized passes, and the two-argument initialize sets the provider.
     */
    @JvmName("requireTokenProvider")
    private fun getTokenProvider(): AccessTokenProvider {
        return tokenProvider!!
    }

    override fun getName(): String {
       return "dwsservice"
    }

    /**
     * Loads the SDK configuration.
     */
    private fun loadSdkConfig(context: Context): DWSConfig? {
        return ModuleConfigProvider.getSdkConfig(context)
    }
    /**
     * Needs initialization but not the enabled state, so a disabled manager can still be switched
     * back on.
     */
    override fun disable() {
        checkInitialized()
        enabled = false
    }

    override fun enable() {
        checkInitialized()
        enabled = true
    }

    override fun getBreachDetailsService(): BreachDetailsService {
        checkInitialized()
        checkEnabled()
        return DWSFactory.getBreachInfoServiceInstance(getTokenProvider())
    }

    /**
     * Left without checkEnabled, so the configuration stays readable while the manager is
     * disabled.
     */
    override fun getConfiguration(): DWSConfigurations {
        checkInitialized()
        return DWSConfigurationsImpl.getInstanceOnly()
    }

    override fun getOtpService(): OTPService {
        checkInitialized()
        checkEnabled()
        return OtpFactory.getInstance(getTokenProvider())
    }

    override fun getVaultService(): VaultService {
        checkInitialized()
        checkEnabled()
        return VaultFactory.getInstance(getTokenProvider())
    }

    /**
     * Throws IllegalArgumentException if the provider was not passed to the constructor or if no
     * configuration can be loaded, and only then delegates to the two-argument initialize.
     */
    override fun initialize() {
        val tokenProvider: AccessTokenProvider = this.tokenProvider
                ?: throw IllegalArgumentException("Access token provider is missing")
        val config: DWSConfig = loadSdkConfig(context)
                ?: throw IllegalArgumentException("Some config params are missing")
        initialize(config, tokenProvider)
    }

    override fun isEnabled(): Boolean {
        checkInitialized()
        return enabled
    }

    override fun isInitialized(): Boolean {
        return initializationCheck(true)
    }

    /**
     * A repeated call returns early, so a later configuration or provider is ignored. The
     * configuration singleton and the provider are stored before super.initialize() runs last.
     */
    override fun initialize(dwsConfig: DWSConfig, accessTokenProvider: AccessTokenProvider) {
        DWSLogger.d("DwsManagerImpl", "DWSManager initialize called")
        if (initializationCheck(true)) {
            DWSLogger.w("DwsManagerImpl", "DWSManager already initialized")
            return
        }
        DWSConfigurationsImpl.createAndGetInstance(dwsConfig)
        tokenProvider = accessTokenProvider
        super.initialize()
        DWSLogger.d("DwsManagerImpl", "DWSManager initialize completed")
    }

}
