/*
 * Dagger module supplying ExternalDataProvider as an ExternalDataProviderImpl built from the
 * injected AppStateManager, LedgerManager and UserInfoProvider. The method has no scope, so every
 * injection site gets a new instance, which keeps no state of its own.
 */
package com.android.mcafee.tmobile.providers.dagger

import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.tmobile.providers.ExternalDataProvider
import com.android.mcafee.tmobile.providers.ExternalDataProviderImpl
import dagger.Module
import dagger.Provides

@Module
class ExternalDataProviderModule {
    @Provides
    fun getExternalDataProvider(
        appStateManager: AppStateManager,
        ledgerManager: LedgerManager,
        userInfoProvider:UserInfoProvider
    ): ExternalDataProvider {
        return ExternalDataProviderImpl(appStateManager,ledgerManager,userInfoProvider)
    }
}
