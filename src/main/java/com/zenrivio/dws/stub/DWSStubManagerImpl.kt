/*
 * Implements DWSManager with stub breach-details, OTP and vault services in place of live ones.
 * Initialization stores the configuration singleton and the access token provider, then runs the
 * base class initialization. Every public method except initialize, isInitialized and getName
 * first checks that state and throws IllegalAccessException if it is unset. Service getters also
 * need the enabled flag, which starts true and is changed by enable and disable. Each getter call
 * returns a new stub built on the shared configuration.
 */
package com.zenrivio.dws.stub

import android.content.Context
import com.zenrivio.android.framework.GenericDelegable
import com.zenrivio.dws.impl.common.module.ModuleConfigProvider
import com.zenrivio.dws.impl.common.storage.DWSConfigurationsImpl
import com.zenrivio.dws.stub.dws.BreachDetailsServiceStubImpl
import com.zenrivio.dws.stub.otp.OtpServiceStubImpl
import com.zenrivio.dws.stub.vault.VaultServiceStubImpl
import com.zenrivio.sdk.dws.DWSConfig
import com.zenrivio.sdk.dws.DWSManager
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import com.zenrivio.sdk.dws.vault.VaultService

class DWSStubManagerImpl(context: Context) : GenericDelegable(context), DWSManager {
    companion object

    private var enabled: Boolean = true

    private var accessTokenProvider: AccessTokenProvider? = null

    /**
     * The no-argument initialize needs this constructor, because it fails unless a provider was
     * set here.
     */
    constructor(context: Context, accessTokenProvider: AccessTokenProvider) : this(context) {
        this.accessTokenProvider = accessTokenProvider
    }


    /**
     * isEnabled runs checkInitialized itself, so an uninitialized manager throws here before the
     * flag is read.
     */
    private fun checkEnabled() {
        if (!isEnabled()) {
            throw IllegalAccessException("Illegal access when DWS is disabled")
        }
    }

    private fun checkInitialized() {
        if (!initializationCheck(true)) {
            DWSLogger.w("DwsStubManagerImpl", "DWSManager not initialized yet")
            throw IllegalAccessException("SDK is not yet initialized")
        }
    }

    private val configurationsImpl: DWSConfigurationsImpl
        get() = DWSConfigurationsImpl.getInstanceOnly() as DWSConfigurationsImpl

    private fun loadSdkConfig(context: Context): DWSConfig? {
        return ModuleConfigProvider.getSdkConfig(context)
    }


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
        return BreachDetailsServiceStubImpl(configurationsImpl, accessTokenProvider)
    }

    override fun getConfiguration(): DWSConfigurations? {
        checkInitialized()
        return DWSConfigurationsImpl.getInstanceOnly()
    }

    override fun getOtpService(): OTPService {
        checkInitialized()
        checkEnabled()
        return OtpServiceStubImpl(configurationsImpl)
    }

    override fun getVaultService(): VaultService {
        checkInitialized()
        checkEnabled()
        return VaultServiceStubImpl(configurationsImpl, accessTokenProvider)
    }

    /**
     * Creates the configuration singleton and stores the provider before super.initialize runs, so
     * both are set when the base class initializes.
     */
    override fun initialize(dwsConfig: DWSConfig, accessTokenProvider: AccessTokenProvider) {
        DWSConfigurationsImpl.createAndGetInstance(dwsConfig)
        this.accessTokenProvider = accessTokenProvider
        super.initialize()
    }

    override fun isEnabled(): Boolean {
        checkInitialized()
        return enabled
    }

    override fun isInitialized(): Boolean {
        return initializationCheck(true)
    }

    /**
     * Throws IllegalArgumentException when no provider was given, and again with another message
     * when ModuleConfigProvider returns null. Otherwise it passes both to the two-argument
     * initialize.
     */
    override fun initialize() {
        accessTokenProvider?.let {
            val sdkConfig: DWSConfig = loadSdkConfig(context) ?: throw IllegalArgumentException("Some config params are missing")
            initialize(sdkConfig, it)
        } ?: throw IllegalArgumentException("Access token provider is missing")

    }


    override fun getName(): String {
        return "dwsservice"
    }
}
