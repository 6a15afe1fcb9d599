/*
 * Maps a DashboardContext to a new feature builder, which holds no cards until its initialize
 * runs.
 */
package com.android.mcafee.dashboard.interfaces

import com.android.mcafee.dashboard.DashboardContext

/**
 * Makes the card builder of one feature for a dashboard.
 */
interface DashboardFeatureCardCreator {
    fun createFeatureCardBuilder(dashboardContext: DashboardContext): DashboardFeatureCardBuilder
}
