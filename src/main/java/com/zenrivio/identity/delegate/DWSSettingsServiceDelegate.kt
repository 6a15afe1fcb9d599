/*
 * Forwards every SettingsService call to the service that obtain returns, including the
 * asynchronous get, add and delete requests whose results reach the listeners passed in. obtain
 * runs under the companion's lock on every access, so the first caller does the setup while any
 * others wait for it. Requests carry the app's stored access token, which is read through
 * AppStateManagerImpl whenever the SDK asks for it.
 */
package com.zenrivio.identity.delegate

import android.content.Context
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.android.framework.GenericDelegable
import com.zenrivio.identity.R
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsRequest
import com.zenrivio.sdk.settingsstore.SettingsService
import com.zenrivio.sdk.settingsstore.SettingsStoreConfig
import com.zenrivio.sdk.settingsstore.auth.AccessTokenProvider
import com.zenrivio.sdk.settingsstore.builder.SettingsStoreBuilder
import com.zenrivio.sdk.settingsstore.builder.framework.SettingsStoreBuilderConfig
import com.zenrivio.sdk.settingsstore.builder.framework.SettingsStoreSdkBuilder
import com.zenrivio.sdk.settingsstore.storage.SettingsStoreConfiguration

/**
 * The identity module's handle on the Settings Store SDK service, where the DWS alert settings
 * (preferred e-mail, e-mail and push alerts) are kept. The first use makes the service with the
 * configuration in res/raw/settingsstore_config and the app's access token, and initialises it.
 */
class DWSSettingsServiceDelegate(context: Context) : SettingsService {

    /**
     * applicationContext can be null for a context that is not yet attached; the given context is
     * used in that case.
     */
    private val appContext: Context = context.applicationContext ?: context

    private val service: SettingsService
        get() = obtain(appContext)

    override fun isInitialized(): Boolean = service.isInitialized()

    override fun isEnabled(): Boolean = service.isEnabled()

    override fun getConfiguration(): SettingsStoreConfiguration = service.getConfiguration()

    override fun initialize(sdkConfig: SettingsStoreConfig, accessTokenProvider: AccessTokenProvider) =
        service.initialize(sdkConfig, accessTokenProvider)

    /**
     * The delegate adds nothing here: the settings, or a failure, arrive only through listener, on
     * whatever thread the SDK uses.
     */
    override fun getSettings(request: SettingsRequest, listener: SettingsService.GetSettingsListener) =
        service.getSettings(request, listener)

    override fun addSettings(request: SettingsRequest, settings: Settings,
                             listener: SettingsService.SettingsChangeListener) =
        service.addSettings(request, settings, listener)

    override fun deleteSettings(request: SettingsRequest, listener: SettingsService.SettingsChangeListener) =
        service.deleteSettings(request, listener)

    override fun deleteSetting(request: SettingsRequest, settingName: String,
                               listener: SettingsService.SettingsChangeListener) =
        service.deleteSetting(request, settingName, listener)

    override fun enable() = service.enable()

    override fun disable() = service.disable()

    /**
     * Does the same job as the DWS token provider, but implements the Settings Store SDK's own
     * AccessTokenProvider interface.
     */
    private class TokenProvider(context: Context) : AccessTokenProvider {
        private val appStateManager = AppStateManagerImpl(context)

        // An empty stored token becomes null, so the SDK is given no token rather than an empty
        // string.
        override fun getAccessToken(): String? = appStateManager.getAccessToken().ifEmpty { null }

        // Fetches nothing new: it returns whatever token is currently stored.
        override fun refreshToken(): String? = getAccessToken()
    }

    companion object {
        @Synchronized
        private fun obtain(context: Context): SettingsService {
            val provider = TokenProvider(context)
            val service = SettingsStoreBuilder.getInstance(context, provider)
            // Only an uninitialised service is set up; later calls return it unchanged.
            if (!service.isInitialized()) {
                SettingsStoreSdkBuilder(context,
                    SettingsStoreBuilderConfig(false, R.raw.settingsstore_config, "", provider)).init()
                (service as? GenericDelegable)?.initialize()
            }
            // initialize is called only when the service is a GenericDelegable; for any other type
            // the safe cast yields null and that step is skipped.
            return service
        }
    }
}
