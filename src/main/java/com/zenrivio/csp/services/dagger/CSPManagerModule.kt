/*
 * Provides the two dependencies that a CSP token manager is built from. Neither provider is
 * scoped, so each injection gets a new builder and a new ExternalDataProviderImpl.
 */
package com.zenrivio.csp.services.dagger

import android.app.Application
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.data.ExternalDataProvider
import com.zenrivio.csp.data.ExternalDataProviderImpl
import dagger.Module
import dagger.Provides

/**
 * What the CSP token managers are built from: a CSP client builder for the application and the
 * keys kept in the app's state.
 */
@Module
class CSPManagerModule {

    /**
     * Built on the Application, so the builder holds no activity context.
     */
    @Provides
    fun provideCspClientBuilder(application: Application): CspApiClient.Builder =
        CspApiClient.Builder(application)

    @Provides
    fun provideExternalDataProvider(
        appStateManager: AppStateManager,
        configManager: ConfigManager
    ): ExternalDataProvider = ExternalDataProviderImpl(appStateManager, configManager)
}
