/*
 * Builds the single subscription banner card from the subscription data and product settings, and
 * handles its click. The builder is itself the card's action handler, so a click on the upgrade
 * action comes back to onCardClicked.
 */
package com.android.mcafee.dashboard

import android.app.Activity
import androidx.navigation.NavController
import com.android.mcafee.dashboard.cards.DashboardCardContexts
import com.android.mcafee.dashboard.interfaces.DashboardSubscriptionCardBuilder
import com.android.mcafee.dashboard.model.CardAction
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardActionDetailWithCaption
import com.android.mcafee.dashboard.model.CardDetail
import com.android.mcafee.dashboard.model.SubscriptionBannerCard
import com.android.mcafee.dashboard.model.helper.CardActionHandlerExpanded
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.R
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.subscription.SubscriptionType
import java.util.concurrent.TimeUnit

/**
 * The subscription banner: the plan's name, and whether it is free, expired or how many days it
 * has left. Every plan but an active paid one offers to upgrade, which opens the plan comparison.
 */
class SubscriptionBannerCardBuilderImpl(dashboardContext: DashboardContext) :
    DashboardSubscriptionCardBuilder(dashboardContext), CardActionHandlerExpanded {

    override fun getLogPostFix(): String = "subscription"

    override fun buildSubscriptionBannerCard(): SubscriptionBannerCard? {
        // No subscription data, or a status with no matching SubscriptionType, gives no banner at
        // all.
        val data = mDashboardContext.subscription.getSubscriptionData() ?: return null
        val type = SubscriptionType.fromSubStatus(data.subStatus) ?: return null
        // An empty plan name from product settings falls back to the generic title string.
        val title = mDashboardContext.productSettings.getStringProductSetting(ProductConfig.CURRENT_SUBS_PLAN)
            .ifEmpty { getString(R.string.dashboard_subscription_title) }
        val secondsLeft = data.timeToExpiryInSeconds
        // The branches are tried in order and the first match wins, so expired and free plans
        // never show days left.
        val description = when {
            type.isExpired -> getString(R.string.dashboard_subscription_expired)
            type == SubscriptionType.Free -> getString(R.string.dashboard_subscription_free)
            // toDays truncates, so 200000 seconds (2 days 7 hours) shows as 2, and anything under
            // 86400 seconds shows 0.
            secondsLeft != null -> resources.getString(R.string.dashboard_subscription_days_left, TimeUnit.SECONDS.toDays(secondsLeft))
            else -> getString(R.string.dashboard_subscription_active)
        }
        // Only PaidActive gets no upgrade caption; every other type, expired ones included, gets
        // one.
        val upgrade = if (type == SubscriptionType.PaidActive) null
            else CardActionDetailWithCaption(getString(R.string.dashboard_subscription_upgrade))
        // The action is created only when there is a caption, so an active paid banner has nothing
        // to click.
        return SubscriptionBannerCard(
            DashboardCardContexts.SUBSCRIPTION_BANNER.toCardContext(this),
            CardDetail(title, description),
            null,
            upgrade,
            upgrade?.let { CardAction(this) }
        )
    }

    /**
     * Every click opens plan comparison, whatever the arguments, and returns true.
     */
    override fun onCardClicked(activity: Activity, navController: NavController, arguments: CardActionData?): Boolean {
        navController.navigate(NavigationUri.URI_COMPARE_PLAN_SCREEN.uri)
        return true
    }
}
