/*
 * Registers the carrier module's event handlers. Each provider adds one ActionBinding to the
 * Dagger set, pairing an event class with the constructor reference that creates its action. The
 * constructors must take the arguments ActionBinding.of passes, which StorageModule's addToLedger
 * shows to be the application and the event. EventTMobileCSPTokensFetched appears in two bindings,
 * so one tokens event reaches both the entitlement and the CSID action.
 */
package com.android.mcafee.tmobile.dagger

import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.tmobile.action.ActionCSPTokensFetchedForTMOCsid
import com.android.mcafee.tmobile.action.ActionCSPTokensFetchedForTMOEntitlement
import com.android.mcafee.tmobile.action.ActionGetProvisionSuccess
import com.android.mcafee.tmobile.action.ActionGetTMOCsidEnrollment
import com.android.mcafee.tmobile.action.ActionGetTMobileEntitlement
import com.android.mcafee.tmobile.action.ActionTMOCheckEntitlementSuccess
import com.android.mcafee.tmobile.event.EventCheckTMobileEntitlement
import com.android.mcafee.tmobile.event.EventGetProvisionSuccess
import com.android.mcafee.tmobile.event.EventGetTMOCsidEnrollment
import com.android.mcafee.tmobile.event.EventTMOCheckEntitlementSuccess
import com.zenrivio.csp.event.EventTMobileCSPTokensFetched
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The actions of the carrier module's events: the entitlement check and the identity theft
 * (CSID) enrolment, each a token request (EventGetCSPTokenForTMOApi, answered by the CSP module)
 * then the carrier call; both token actions hear the tokens event and keep their own request.
 */
@Module
class TMobileEventsModule {

    /**
     * Starts the entitlement flow. Its success event is handled by the action bound in
     * checkEntitlementSuccess below.
     */
    @Provides
    @IntoSet
    fun checkEntitlement(): ActionBinding =
        ActionBinding.of(EventCheckTMobileEntitlement::class.java, ::ActionGetTMobileEntitlement)

    @Provides
    @IntoSet
    fun tokensForEntitlement(): ActionBinding =
        ActionBinding.of(EventTMobileCSPTokensFetched::class.java, ::ActionCSPTokensFetchedForTMOEntitlement)

    /**
     * Counterpart of tokensForEntitlement for the CSID flow. Removing either binding leaves that
     * flow with no action for its tokens event.
     */
    @Provides
    @IntoSet
    fun tokensForCsid(): ActionBinding =
        ActionBinding.of(EventTMobileCSPTokensFetched::class.java, ::ActionCSPTokensFetchedForTMOCsid)

    @Provides
    @IntoSet
    fun checkEntitlementSuccess(): ActionBinding =
        ActionBinding.of(EventTMOCheckEntitlementSuccess::class.java, ::ActionTMOCheckEntitlementSuccess)

    @Provides
    @IntoSet
    fun csidEnrollment(): ActionBinding =
        ActionBinding.of(EventGetTMOCsidEnrollment::class.java, ::ActionGetTMOCsidEnrollment)

    /**
     * Provision success has its own binding, separate from the two token flows.
     */
    @Provides
    @IntoSet
    fun provisionSuccess(): ActionBinding =
        ActionBinding.of(EventGetProvisionSuccess::class.java, ::ActionGetProvisionSuccess)
}
