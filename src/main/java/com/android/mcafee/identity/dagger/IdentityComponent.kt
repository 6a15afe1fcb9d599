/*
 * A Dagger subcomponent whose inject call fills the @Inject members of an
 * IdentityDashboardCardBuilderImpl.
 */
package com.android.mcafee.identity.dagger

import com.android.mcafee.identity.dashboard.cards.IdentityDashboardCardBuilderImpl
import dagger.Subcomponent

/**
 * The identity monitoring classes that inject themselves.
 */
@Subcomponent
interface IdentityComponent {
    fun inject(builder: IdentityDashboardCardBuilderImpl)
}
