/*
 * Works out whether the protect-more device card is unlocked by mapping the subscription status,
 * and for paid-active users the current plan, to one of three states.
 * getProtectMoreSubscriptionLevel reads subStatus from the subscription data and the plan setting.
 * isProtectMoreOptionsEnabled combines that state with the app state manager's isTMOPremiumUser
 * check. Subclasses supply the card itself, while isFeatureUnlocked pulls all three inputs from
 * the dashboard context, which must be non-null when it is called.
 */
package com.android.mcafee.dashboard.interfaces

import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.model.ProtectMoreDeviceCard
import com.android.mcafee.dashboard.model.helper.CardActionHandlerExpanded
import com.android.mcafee.features.Feature
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionType

abstract class DashboardProtectMoreDeviceCardBuilder(dashboardContext: DashboardContext) : DashboardCardBuilder(dashboardContext),
    CardActionHandlerExpanded {

    /**
     * Only ACTIVE unlocks the card; TRY_FOR_FREE and UPGRADE both keep it locked.
     */
    enum class ProtectMoreState {
        TRY_FOR_FREE,
        UPGRADE,
        ACTIVE
    }

    companion object {
        fun getProtectMoreSubscriptionLevel(
            subscription: Subscription,
            productSettings: ProductSettings
        ): ProtectMoreState {
            // The initial value is the fallback, so null subscription data or a null subStatus
            // skips every branch and yields TRY_FOR_FREE.
            var protectMoreState = ProtectMoreState.TRY_FOR_FREE

            // Case 1: if the status is Free, show Try for Free feature card.
            if (subscription.getSubscriptionData()?.subStatus == SubscriptionType.Free.subStatusType) {
                protectMoreState = ProtectMoreState.TRY_FOR_FREE
            } else if (subscription.getSubscriptionData()?.subStatus == SubscriptionType.PaidExpired.subStatusType ||
                subscription.getSubscriptionData()?.subStatus == SubscriptionType.TrialExpired.subStatusType ||
                subscription.getSubscriptionData()?.subStatus == SubscriptionType.ExtendExpiryExpired.subStatusType){
                // Case 4: Upgrade is shown for status('Paid-Expired', 'Trial-expired'),
                protectMoreState = ProtectMoreState.UPGRADE
            } else if (subscription.getSubscriptionData()?.subStatus == SubscriptionType.PaidActive.subStatusType) {
                // Case 3: if the user has basic subscription, we need to show upgrade card.
                // Case 4: if user has Premium, Prime, we should not allow the user further purchasing.
                if (Plan.BASIC.planName.equals(
                        productSettings.getStringProductSetting(
                            ProductConfig.CURRENT_SUBS_PLAN
                        ), true)) {
                    // The plan name match ignores case, so "basic" in any casing gives UPGRADE; a
                    // null or different plan setting makes equals return false and gives ACTIVE.
                    protectMoreState = ProtectMoreState.UPGRADE
                } else {
                    protectMoreState = ProtectMoreState.ACTIVE
                }
            } else if (subscription.getSubscriptionData()?.subStatus != null) {
                // Any other known status counts as active.
                protectMoreState = ProtectMoreState.ACTIVE
            }

            return protectMoreState
        }

        /**
         * Returns true only when isTMOPremiumUser is true and the state is ACTIVE; for example, a
         * premium user whose status is TrialExpired gets UPGRADE and therefore false.
         */
        fun isProtectMoreOptionsEnabled(subscription: Subscription,productSettings: ProductSettings, appStateManager : AppStateManager): Boolean {
            val subscriptionState = getProtectMoreSubscriptionLevel(subscription, productSettings=productSettings)
            val isTMOPremiumUser = appStateManager.isTMOPremiumUser()
            if(!isTMOPremiumUser)
                return false

            // The when covers every enum constant, so adding a state will not compile until a
            // result is chosen for it here.
            return when(subscriptionState) {
                ProtectMoreState.UPGRADE -> false
                ProtectMoreState.TRY_FOR_FREE -> false
                ProtectMoreState.ACTIVE -> true
            }
        }

    }

    /**
     * The feature reported is the app default; unlocking is decided by subscription state in
     * isFeatureUnlocked instead.
     */
    override fun getFeature(): Feature
        = Feature.APP_DEFAULT
    /**
     * A null return lets an implementation supply no card.
     */
    abstract fun getProtectMoreDeviceCard(): ProtectMoreDeviceCard?

    override fun isFeatureUnlocked(): Boolean = isProtectMoreOptionsEnabled(mDashboardContext!!.subscription,mDashboardContext!!.productSettings,mDashboardContext!!.appStateManager)
}
