/*
 * Derives the user's buying standing from the subscription's subStatus, via SubscriptionType, and
 * from the plan name stored under CURRENT_SUBS_PLAN. getSubscriptionState folds the five levels of
 * getSubscriptionLevel into four states, and getEligibleSubscriptionPlans relies on
 * getSubscriptionPlanType. The day helpers parse numeric strings and throw NumberFormatException
 * on anything else.
 */
package com.android.mcafee.util

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionType

/**
 * Readings of the subscription that the screens share. Without a known subscription status the
 * user counts as one who has not bought (TRY_FOR_FREE / NEW).
 */
object SubscriptionUtils {

    /**
     * 86400 seconds. Division truncates, so 200000 seconds is 2 days and anything under a day is
     * 0.
     */
    private const val SECONDS_PER_DAY = 24 * 60 * 60L

    /** The user's standing with respect to buying. */
    enum class SubscriptionLevel {
        TRY_FOR_FREE,
        LEAVE_BEHIND_USER,
        PAID_BASIC,
        PAID_ADVANCED,
        PAID_PREMIUM
    }

    /** The state the dashboard cards speak to: new buyer, basic plan to upgrade, premium, expired. */
    enum class SubscriptionState {
        NEW,
        BASIC,
        PREMIUM,
        EXPIRED
    }

    enum class SubscriptionPlanType {
        FREE,
        TRIAL_ACTIVE,
        TRIAL_EXPIRED,
        PAID_ACTIVE,
        PAID_EXPIRED,
        UNKNOWN
    }

    /**
     * Gives whatever fromSubStatus returns for the stored subStatus, passing null when there is no
     * subscription data.
     */
    private fun typeOf(subscription: Subscription): SubscriptionType? =
        SubscriptionType.fromSubStatus(subscription.getSubscriptionData()?.subStatus)

    fun getSubscriptionLevel(subscription: Subscription, productSettings: ProductSettings): SubscriptionLevel {
        val type = typeOf(subscription)
        return when {
            // No known type is treated like the free type, so a missing status never reads as
            // paid.
            type == null || type == SubscriptionType.Free -> SubscriptionLevel.TRY_FOR_FREE
            // An expired type wins over the plan name, whatever plan was last stored.
            type.isExpired -> SubscriptionLevel.LEAVE_BEHIND_USER
            else -> when (Plan.fromPlanName(productSettings.getStringProductSetting(ProductConfig.CURRENT_SUBS_PLAN))) {
                Plan.BASIC -> SubscriptionLevel.PAID_BASIC
                Plan.ADVANCED -> SubscriptionLevel.PAID_ADVANCED
                // The when must cover every Plan, so Plan has only BASIC and ADVANCED. A plan name
                // that fromPlanName does not recognise, or no stored name, counts as premium.
                null -> SubscriptionLevel.PAID_PREMIUM
            }
        }
    }

    fun getSubscriptionState(subscription: Subscription, productSettings: ProductSettings): SubscriptionState =
        when (getSubscriptionLevel(subscription, productSettings)) {
            SubscriptionLevel.TRY_FOR_FREE -> SubscriptionState.NEW
            SubscriptionLevel.LEAVE_BEHIND_USER -> SubscriptionState.EXPIRED
            SubscriptionLevel.PAID_BASIC -> SubscriptionState.BASIC
            SubscriptionLevel.PAID_ADVANCED, SubscriptionLevel.PAID_PREMIUM -> SubscriptionState.PREMIUM
        }

    fun getSubscriptionPlanType(subscription: Subscription): SubscriptionPlanType =
        when (typeOf(subscription)) {
            SubscriptionType.Free -> SubscriptionPlanType.FREE
            SubscriptionType.TrialActive -> SubscriptionPlanType.TRIAL_ACTIVE
            SubscriptionType.TrialExpired -> SubscriptionPlanType.TRIAL_EXPIRED
            SubscriptionType.PaidActive -> SubscriptionPlanType.PAID_ACTIVE
            // Both expired paid variants report as PAID_EXPIRED.
            SubscriptionType.PaidExpired, SubscriptionType.ExtendExpiryExpired -> SubscriptionPlanType.PAID_EXPIRED
            null -> SubscriptionPlanType.UNKNOWN
        }

    /**
     * The names of the plans the user can buy: every plan while not on an active paid plan,
     * otherwise the plans above the current one ([currentPlan], a plan name).
     */
    fun getEligibleSubscriptionPlans(subscription: Subscription, currentPlan: String): List<String> {
        val plans = Plan.entries
        // Anyone not on an active paid plan, including trial users and an unknown status, is
        // offered every plan.
        if (getSubscriptionPlanType(subscription) != SubscriptionPlanType.PAID_ACTIVE) {
            return plans.map { it.planName }
        }
        // An unrecognised current plan name offers nothing.
        val current = Plan.fromPlanName(currentPlan) ?: return emptyList()
        // Upgrades are the plans declared after the current one in Plan, so the last declared plan
        // yields an empty list.
        return plans.filter { it.ordinal > current.ordinal }.map { it.planName }
    }

    /**
     * The subscription length in days ([subLength] is given in days).
     */
    fun getTotalTrialPeriodDays(subLength: String): Int = subLength.toInt()

    /**
     * Whole days left of [timeToExpiryInSeconds].
     */
    fun getTimeToExpiryInDays(timeToExpiryInSeconds: String): Int =
        (timeToExpiryInSeconds.toLong() / SECONDS_PER_DAY).toInt()
}
