/*
 * Fills the @Inject fields of objects that call these methods on themselves, as ShpStatusAction
 * does at the start of run.
 */
package com.zenrivio.homeprotection.dagger

import com.zenrivio.homeprotection.action.ShpStatusAction
import com.zenrivio.homeprotection.dashboard.HomeProtectionDashboardCardBuilderImpl
import dagger.Subcomponent

/** Injects the home protection classes that the program creates itself. */
@Subcomponent
interface SHPUIComponent {
    fun inject(builder: HomeProtectionDashboardCardBuilderImpl)
    fun inject(action: ShpStatusAction)
}
