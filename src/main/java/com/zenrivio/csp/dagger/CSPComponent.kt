/*
 * Dagger subcomponent, scoped to CSPScope and built from CSPManagerModule, that fills the @Inject
 * fields of four CSP actions. GetTMobileCSPTokensAction calls the matching inject(this) at the
 * start of run().
 */
package com.zenrivio.csp.dagger

import com.zenrivio.csp.action.CSPInitOnSplashCompleteAction
import com.zenrivio.csp.action.GetCSPTokensAction
import com.zenrivio.csp.action.GetTMobileCSPTokensAction
import com.zenrivio.csp.action.InitServiceDiscoveryAction
import com.zenrivio.csp.services.dagger.CSPManagerModule

import dagger.Subcomponent

@CSPScope
@Subcomponent(modules = [CSPManagerModule::class])
interface CSPComponent {
    fun inject(action: GetCSPTokensAction)
    fun inject(action: CSPInitOnSplashCompleteAction)
    fun inject(action: InitServiceDiscoveryAction)
    fun inject(action: GetTMobileCSPTokensAction)
}
