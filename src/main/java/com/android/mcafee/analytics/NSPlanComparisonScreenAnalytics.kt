/*
 * Publishes one analytics event for the plan comparison screen and picks one argument from the
 * plan availability flag.
 */
package com.android.mcafee.analytics

import com.zenrivio.android.analytics.common.CardAnalytics

class NSPlanComparisonScreenAnalytics {
    fun publish(isAdvancePlusPlanAvailable: Boolean) {

        // true gives "plan_comparison_get_protection_plus" and false gives
        // "plan_comparison_get_total_protection"; every other CardAnalytics argument is a fixed
        // literal.
        val parameter = if (isAdvancePlusPlanAvailable) { "plan_comparison_get_protection_plus" }
            else { "plan_comparison_get_total_protection" }

        CardAnalytics("plan_comparison_get_total_protection",
            "subscription",
            "purchase",
            "auto",
            "detail",
            parameter,
            "monetization",
            "screen").publish()
    }
}
