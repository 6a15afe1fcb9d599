/*
 * Registers with Dagger the billing screens that call AndroidInjection, the upsell view model for
 * the multibound ViewModel factory, and the event-to-action binding for the upsell catalog.
 */
package com.zenrivio.billingui.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.android.mcafee.eventsbus.ActionBinding
import com.zenrivio.billingui.UpsellPageActivity
import com.zenrivio.billingui.action.LaunchUpsellCatalogAction
import com.zenrivio.billingui.event.LaunchUpsellCatalogEvent
import com.zenrivio.billingui.fragment.ComparePlanFragment
import com.zenrivio.billingui.fragment.LaunchPurchaseFragment
import com.zenrivio.billingui.fragment.PlanDetailsFragment
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment
import com.zenrivio.billingui.viewmodel.UpsellVIewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet

/**
 * The billing screens (AndroidInjection), their upsell view model and the action that opens
 * the upsell catalog.
 */
@Module
abstract class BillingUIModule {

    @ContributesAndroidInjector
    abstract fun upsellPageActivity(): UpsellPageActivity

    @ContributesAndroidInjector
    abstract fun launchPurchaseFragment(): LaunchPurchaseFragment

    @ContributesAndroidInjector
    abstract fun planDetailsFragment(): PlanDetailsFragment

    @ContributesAndroidInjector
    abstract fun comparePlanFragment(): ComparePlanFragment

    @ContributesAndroidInjector
    abstract fun subscriptionLegalFragment(): SubscriptionLegalFragment

    /**
     * Adds UpsellVIewModel to the ViewModel map under its class key; the injected
     * ViewModelProvider.Factory in UpsellPageActivity looks it up there.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpsellVIewModel::class)
    abstract fun upsellViewModel(viewModel: UpsellVIewModel): ViewModel

    companion object {
        @Provides
        @IntoSet
        fun launchUpsellCatalog(): ActionBinding =
            ActionBinding.of(LaunchUpsellCatalogEvent::class.java, ::LaunchUpsellCatalogAction)
    }
}
