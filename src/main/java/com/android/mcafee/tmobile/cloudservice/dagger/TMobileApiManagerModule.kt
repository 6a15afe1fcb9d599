/*
 * Dagger module that builds the TMobileApiManager binding by handing the injected API client, data
 * providers, state manager, application and config provider to TMobileApiManagerImpl.
 */
package com.android.mcafee.tmobile.cloudservice.dagger

import android.app.Application
import com.android.mcafee.tmobile.cloudservice.TMobileApiManager
import com.android.mcafee.tmobile.cloudservice.TMobileApiManagerImpl
import com.android.mcafee.tmobile.dagger.TMobileAPI
import com.android.mcafee.tmobile.providers.ConfigProvider
import com.android.mcafee.tmobile.providers.ExternalDataProvider
import com.android.mcafee.tmobile.storage.ModuleStateManager
import dagger.Module
import dagger.Provides

@Module
class TMobileApiManagerModule {
    /**
     * Unscoped provider, so Dagger constructs a new TMobileApiManagerImpl for every injection
     * point that asks for the interface.
     */
    @Provides
    fun  getTMobileAPiManager(tmoApi: TMobileAPI, externalDataProvider: ExternalDataProvider, moduleStateManager: ModuleStateManager, application: Application, configProvider: ConfigProvider):TMobileApiManager{
        return TMobileApiManagerImpl(tmoApi,externalDataProvider,moduleStateManager,application,configProvider) as TMobileApiManager
    }
}
