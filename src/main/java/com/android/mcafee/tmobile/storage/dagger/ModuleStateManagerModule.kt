/*
 * Dagger module that supplies ModuleStateManager as a ModuleStateManagerImpl, built from the
 * injected settings storage and Application.
 */
package com.android.mcafee.tmobile.storage.dagger

import android.app.Application

import com.android.mcafee.tmobile.storage.ModuleStateManager
import com.android.mcafee.tmobile.storage.ModuleStateManagerImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings

import dagger.Module
import dagger.Provides

@Module
class ModuleStateManagerModule {

    /**
     * The method is unscoped, so Dagger calls it again and builds a new instance for each request.
     */
    @Provides
    fun getModuleStateManager(settings: EncryptedPreferencesSettings, application: Application) : ModuleStateManager {
        return ModuleStateManagerImpl(application, settings)
    }
}
