/*
 * Dagger subcomponent, bound to TMobileScope, that combines the state, API manager, config,
 * external data and Retrofit modules and injects their bindings into six action classes.
 */
package com.android.mcafee.tmobile.dagger

import com.android.mcafee.tmobile.action.ActionCSPTokensFetchedForTMOCsid
import com.android.mcafee.tmobile.action.ActionCSPTokensFetchedForTMOEntitlement
import com.android.mcafee.tmobile.action.ActionGetProvisionSuccess
import com.android.mcafee.tmobile.action.ActionGetTMOCsidEnrollment
import com.android.mcafee.tmobile.action.ActionGetTMobileEntitlement
import com.android.mcafee.tmobile.action.ActionTMOCheckEntitlementSuccess
import com.android.mcafee.tmobile.cloudservice.dagger.TMobileApiManagerModule
import com.android.mcafee.tmobile.providers.dagger.ConfigProviderModule
import com.android.mcafee.tmobile.providers.dagger.ExternalDataProviderModule
import com.android.mcafee.tmobile.storage.dagger.ModuleStateManagerModule
import dagger.Subcomponent

/**
 * Being a subcomponent, it is created through a parent component and can draw on that parent's
 * bindings as well as these five modules.
 */
@TMobileScope
@Subcomponent(
    modules = [ModuleStateManagerModule::class,
        TMobileApiManagerModule::class,
        ConfigProviderModule::class,
        ExternalDataProviderModule::class,
        TMobileRetrofitModule::class])
interface TMobileComponent {
    fun inject(action: ActionCSPTokensFetchedForTMOEntitlement)
    fun inject(action: ActionCSPTokensFetchedForTMOCsid)
    fun inject(action: ActionTMOCheckEntitlementSuccess)
    fun inject(action: ActionGetTMOCsidEnrollment)
    fun inject(action: ActionGetProvisionSuccess)
    fun inject(action: ActionGetTMobileEntitlement)
}
