/*
 * Turns a DashboardContext into card builders. A DashboardCardBuilderCreator is bound to one
 * context; each call makes one new feature builder per entry in featureCardCreators, and it makes
 * a subscription banner builder separately.
 */
package com.android.mcafee.dashboard.factory

import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.SubscriptionBannerCardBuilderImpl
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardCreator
import com.android.mcafee.dashboard.interfaces.DashboardSubscriptionCardBuilder
import com.android.mcafee.identity.dashboard.cards.IdentityDashboardCardBuilderImpl
import com.android.mcafee.usermanagement.dashboard.cards.ProtectMoreDeviceDashboardCardBuilderImpl
import com.zenrivio.homeprotection.dashboard.HomeProtectionDashboardCardBuilderImpl
import com.zenrivio.parental.dashboard.ParentalControlDashboardCardBuilderImpl
import com.zenrivio.safebrowsing.ui.dashboard.SMBDeviceSecurityDashboardCardBuildeImpl

/**
 * Makes the card builders of a dashboard: one per feature whose creator is listed in
 * [featureCardCreators], and the subscription banner builder.
 */
object DashboardCardBuilderCreatorFactory {

    /** The creator (the builder's CREATOR) of each feature that has dashboard cards. */
    val featureCardCreators: List<DashboardFeatureCardCreator> = listOf(
        IdentityDashboardCardBuilderImpl.CREATOR,
        ProtectMoreDeviceDashboardCardBuilderImpl.CREATOR,
        ParentalControlDashboardCardBuilderImpl.CREATOR,
        HomeProtectionDashboardCardBuilderImpl.CREATOR,
        SMBDeviceSecurityDashboardCardBuildeImpl.getCREATOR(),
    )

    @JvmStatic
    fun getDashboardCardBuilderCreator(dashboardContext: DashboardContext): DashboardCardBuilderCreator =
        DashboardCardBuilderCreator(dashboardContext)

    class DashboardCardBuilderCreator(private val dashboardContext: DashboardContext) {

        // Builders come out in the list's order. Kotlin's sort is stable, so this order breaks
        // ties when DashboardCardManager sorts cards of equal category and priority. Every call
        // creates new builders.
        fun createFeatureCardBuilders(): List<DashboardFeatureCardBuilder> =
            featureCardCreators.map { it.createFeatureCardBuilder(dashboardContext) }

        // Makes a new banner builder on each call. It is kept apart from the builders that
        // featureCardCreators produces.
        fun createSubscriptionCardBuilder(): DashboardSubscriptionCardBuilder =
            SubscriptionBannerCardBuilderImpl(dashboardContext)
    }
}
