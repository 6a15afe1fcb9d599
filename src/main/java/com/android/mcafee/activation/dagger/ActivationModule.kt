/*
 * Wires the activation module's providers and its authenticated HTTP stack. The data and config
 * providers wrap app-level managers. The module state is one encrypted settings store, held as a
 * singleton and wrapped by each ModuleStateManager. The "SMT" OkHttpClient and Retrofit are built
 * as a pair, so anything injected with @Named("SMT") Retrofit sends requests through a client that
 * carries the access token.
 */
package com.android.mcafee.activation.dagger

import android.app.Application
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ConfigProviderImpl
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.providers.ExternalDataProviderImpl
import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.activation.storage.ModuleStateManagerImpl
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.network.okhttp.OkHttpConnections
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.security.MMSSecurityUtils
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The activation module's providers (app state, configuration, its encrypted state) and the
 * "SMT" client of its cloud services (subscription, product features), which carries the user's
 * access token.
 */
@Module
class ActivationModule {

    @Provides
    fun provideExternalDataProvider(
        application: Application,
        appStateManager: AppStateManager,
        ledgerManager: LedgerManager,
        configManager: ConfigManager,
        userInfoProvider: UserInfoProvider
    ): ExternalDataProvider =
        ExternalDataProviderImpl(application, appStateManager, ledgerManager, configManager, userInfoProvider)

    /**
     * Unscoped, so every injection gets a fresh ConfigProviderImpl over the same ConfigManager.
     */
    @Provides
    fun provideConfigProvider(configManager: ConfigManager): ConfigProvider = ConfigProviderImpl(configManager)

    /** The modules' encrypted state file (activation and carrier modules, each under its own keys). */
    @Provides
    @Singleton
    fun provideModuleSettings(application: Application): EncryptedPreferencesSettings =
        EncryptedPreferencesSettings(application, MODULE_STATE_FILE, MMSSecurityUtils.getMMSStorageEncryptor(application))

    /**
     * Unscoped, but every instance wraps the singleton settings above, so all of them read and
     * write one store.
     */
    @Provides
    fun provideModuleStateManager(settings: EncryptedPreferencesSettings): ModuleStateManager =
        ModuleStateManagerImpl(settings)

    /**
     * The interceptor runs on every request. OkHttp calls the authenticator when a response is 401
     * Unauthorized. The binding is unscoped, so each injection builds a new client.
     */
    @Provides
    @Named("SMT")
    fun provideSmtOkHttpClient(
        okHttpConnections: OkHttpConnections,
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient = okHttpConnections.getSharedOkHttpClientNewBuilder()
        .addInterceptor(accessTokenInterceptor)
        .authenticator(accessTokenAuthenticator)
        .build()

    /**
     * The base URL is read from getEulaUrl each time this Retrofit is built. Retrofit rejects a
     * base URL whose path does not end in "/". Async callbacks are delivered on the given
     * executor.
     */
    @Provides
    @Named("SMT")
    fun provideSmtRetrofit(
        okHttpConnections: OkHttpConnections,
        @Named("SMT") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit = Retrofit.Builder()
        .baseUrl(configProvider.getEulaUrl())
        .callbackExecutor(okHttpConnections.callbackExecutor)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(okHttpClient)
        .build()

    companion object {
        const val MODULE_STATE_FILE = "module_state.cfg"
    }
}
