/*
 * Caches one banner built by the subclass: initialize builds it once without notifying, and
 * refresh rebuilds it and notifies a change only when its string differs.
 */
package com.android.mcafee.dashboard.interfaces

import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.model.ChangedSubscriptionBannerCard
import com.android.mcafee.dashboard.model.SubscriptionBannerCard
import com.android.mcafee.features.Feature

/**
 * Builds the banner that shows the user's subscription.
 */
abstract class DashboardSubscriptionCardBuilder(dashboardContext: DashboardContext) : DashboardCardBuilder(dashboardContext) {

    /**
     * Null before initialize and whenever the subclass has no banner to show.
     */
    private var bannerCard: SubscriptionBannerCard? = null

    /** The banner as the subscription is now; null when there is none to show. */
    protected abstract fun buildSubscriptionBannerCard(): SubscriptionBannerCard?

    fun getSubscriptionBannerCard(): SubscriptionBannerCard? = bannerCard

    override fun getFeature(): Feature = Feature.APP_DEFAULT

    override fun initialize(): Boolean {
        if (!super.initialize()) return false
        bannerCard = buildSubscriptionBannerCard()
        return true
    }

    override fun refresh() {
        val old = bannerCard
        val latest = buildSubscriptionBannerCard()
        bannerCard = latest
        // Compared by toString, which covers title, description and action caption; a colour
        // change alone notifies nothing. A banner appearing or going also counts, and both ends
        // are passed wrapped, possibly holding null, with no "only" argument.
        if (old?.toString() != latest?.toString()) {
            notifyCardChanged(ChangedSubscriptionBannerCard(old), ChangedSubscriptionBannerCard(latest), null)
        }
    }
}
