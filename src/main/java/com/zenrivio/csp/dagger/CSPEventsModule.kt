/*
 * Through @IntoSet, contributes one binding to the set of action bindings. The binding maps the
 * carrier token event to the constructor of its token action.
 */
package com.zenrivio.csp.dagger

import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.tmobile.event.EventGetCSPTokenForTMOApi
import com.zenrivio.csp.action.GetTMobileCSPTokensAction
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The CSP actions of the events the carrier actions publish.
 */
@Module
class CSPEventsModule {

    @Provides
    @IntoSet
    fun getTMobileCSPTokens(): ActionBinding =
        ActionBinding.of(EventGetCSPTokenForTMOApi::class.java, ::GetTMobileCSPTokensAction)
}
