/*
 * A feature implements this to say whether its dashboard card is needed, build that card for a
 * given FeatureCardActionState, and expose the DashboardFeatureCardBuilder it uses.
 */
package com.android.mcafee.dashboard.utils

import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState

/**
 * Asked by DashboardCardUtils.buildFeatureCard whether a feature card is wanted, and to make it.
 */
interface DashboardCreateCardListener {
    fun cardRequiredToCreate(): Boolean

    fun createCard(cardActionState: FeatureCardActionState): FeatureCard

    fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder
}
