/*
 * Dagger subcomponent whose inject call fills the @Inject members of the dashboard card builder.
 */
package com.android.mcafee.usermanagement.dagger

import com.android.mcafee.usermanagement.dashboard.cards.DashboardProtectMoreDeviceCardBuilderImpl
import dagger.Subcomponent

/**
 * The user management (protect more devices) classes that inject themselves.
 */
@Subcomponent
interface UserManagementComponent {
    fun inject(builder: DashboardProtectMoreDeviceCardBuilderImpl)
}
