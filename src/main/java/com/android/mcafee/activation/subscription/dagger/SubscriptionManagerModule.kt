/*
 * Dagger module that supplies the subscription layer. It builds a SubscriptionApi from the
 * Retrofit instance qualified @Named("SMT") and passes it, with the application, external data
 * provider, subscription and ledger manager, into a SubscriptionManagerImpl exposed as
 * SubscriptionManager.
 */
package com.android.mcafee.activation.subscription.dagger

import android.app.Application
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.subscription.SubscriptionManager
import com.android.mcafee.activation.subscription.SubscriptionManagerImpl
import com.android.mcafee.activation.subscription.cloudservice.SubscriptionApi
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.subscription.Subscription
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class SubscriptionManagerModule {

    @Provides
    fun provideSubscriptionApi(@Named("SMT") retrofit: Retrofit): SubscriptionApi {
        // Retrofit generates the implementation from the interface's annotated methods.
        return retrofit.create(SubscriptionApi::class.java)
    }

    /**
     * Has no scope annotation, so Dagger builds a new SubscriptionManagerImpl for each request.
     */
    @Provides
    fun provideSubscriptionManager(
        application: Application,
        service: SubscriptionApi,
        externalDataProvider: ExternalDataProvider,
        subscription: Subscription,
        ledgerManager: LedgerManager
    ): SubscriptionManager {
        return SubscriptionManagerImpl(application, service, externalDataProvider, subscription, ledgerManager)
    }
}
