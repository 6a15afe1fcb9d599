/*
 * Forwards every DWSManager call to the SDK manager that obtain returns, and the manager property
 * calls obtain afresh on each access instead of caching the result. obtain is synchronized on the
 * companion object, so two threads making the first call cannot both run the setup. The token is
 * read through AppStateManagerImpl whenever the SDK asks for it, so a token stored later is picked
 * up without recreating the delegate.
 */
package com.zenrivio.identity.delegate

import android.content.Context
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.identity.R
import com.zenrivio.sdk.dws.DWSConfig
import com.zenrivio.sdk.dws.DWSManager
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.builder.DWSBuilder
import com.zenrivio.sdk.dws.builder.framework.DWSBuilderConfig
import com.zenrivio.sdk.dws.builder.framework.DWSSdkBuilder
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import com.zenrivio.sdk.dws.vault.VaultService

/**
 * The identity module's handle on the DWS SDK manager. The manager is the one the SDK's builder
 * holds; the first use makes it with the SDK configuration shipped in res/raw/dws_config and the
 * app's access token, and initialises it, so enable, disable and the service getters always meet
 * an initialised manager.
 */
class DWSManagerDelegate(context: Context) : DWSManager {

    /**
     * applicationContext can be null for a context that is not yet attached; the given context is
     * used in that case.
     */
    private val appContext: Context = context.applicationContext ?: context

    private val manager: DWSManager
        get() = obtain(appContext)

    override fun getName(): String = manager.getName()

    /**
     * Reading manager is enough, because obtain initialises the SDK manager when it is not yet
     * initialised.
     */
    override fun initialize() {
        manager
    }

    /**
     * Goes straight to the SDK manager, which obtain may already have initialised with the shipped
     * configuration.
     */
    override fun initialize(dwsConfig: DWSConfig, accessTokenProvider: AccessTokenProvider) =
        manager.initialize(dwsConfig, accessTokenProvider)

    override fun isInitialized(): Boolean = manager.isInitialized()

    override fun isEnabled(): Boolean = manager.isEnabled()

    override fun enable() = manager.enable()

    override fun disable() = manager.disable()

    override fun getConfiguration(): DWSConfigurations? = manager.getConfiguration()

    override fun getBreachDetailsService(): BreachDetailsService = manager.getBreachDetailsService()

    override fun getOtpService(): OTPService = manager.getOtpService()

    override fun getVaultService(): VaultService = manager.getVaultService()

    /** The DWS services authenticate with the app's access token (the signed-in user's). */
    private class TokenProvider(context: Context) : AccessTokenProvider {
        private val appStateManager = AppStateManagerImpl(context)

        override val accessToken: String?
            get() = appStateManager.getAccessToken().ifEmpty { null }

        // Fetches nothing new: it returns whatever token is currently stored.
        override fun refreshToken(): String? = accessToken
    }

    companion object {
        @Synchronized
        private fun obtain(context: Context): DWSManager {
            val provider = TokenProvider(context)
            val manager = DWSBuilder.getInstance(context, provider)
            // Setup runs only while the manager reports itself uninitialised; after that, obtain
            // just returns the same manager.
            if (!manager.isInitialized()) {
                // The SDK builder is set up with the raw configuration first, and only then is the
                // manager's own initialize called.
                DWSSdkBuilder(context, DWSBuilderConfig(false, R.raw.dws_config, "", provider)).init()
                manager.initialize()
            }
            return manager
        }
    }
}
