/*
 * Builds the app's persisted-state objects for Dagger. Every provider except the last is
 * @Singleton, so each injection point in the component shares one instance of each manager, all
 * built from the Application. Subscription and FeatureManager take the app-state and ledger
 * singletons as arguments, so Dagger builds those first and passes the same instances in. The last
 * provider is unscoped and adds an ActionBinding that pairs EventAddToLedger with a factory
 * creating one AddToLedgerAction per event.
 */
package com.android.mcafee.storage.dagger

import android.app.Application
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.features.FeatureManagerImpl
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.ledger.action.AddToLedgerAction
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.ConfigManagerImpl
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * The app's persisted state, one instance each: app state, ledger, configuration, product
 * settings, subscription and features; and the action that adds a state to the ledger.
 */
@Module
class StorageModule {

    @Provides
    @Singleton
    fun provideAppStateManager(application: Application): AppStateManager =
        AppStateManagerImpl(application)

    @Provides
    @Singleton
    fun provideLedgerManager(application: Application): LedgerManager =
        LedgerManagerImpl(application)

    @Provides
    @Singleton
    fun provideConfigManager(application: Application): ConfigManager =
        ConfigManagerImpl(application)

    @Provides
    @Singleton
    fun provideProductSettings(application: Application): ProductSettings =
        ProductSettingsImpl(application)

    /**
     * SubscriptionImpl writes the device status and the package JSON through this same
     * AppStateManager, so the subscription and the app state read one store.
     */
    @Provides
    @Singleton
    fun provideSubscription(application: Application, appStateManager: AppStateManager): Subscription =
        SubscriptionImpl(application, appStateManager)

    @Provides
    @Singleton
    fun provideFeatureManager(
        application: Application,
        ledgerManager: LedgerManager,
        appStateManager: AppStateManager
    ): FeatureManager = FeatureManagerImpl(application, ledgerManager, appStateManager)

    @Provides
    @IntoSet
    fun addToLedger(ledgerManager: LedgerManager): ActionBinding =
        ActionBinding.of(EventAddToLedger::class.java) { application, event ->
            AddToLedgerAction(application, event, ledgerManager)
        }
}
