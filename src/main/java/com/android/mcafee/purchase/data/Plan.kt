/*
 * Enum of purchasable plans, looked up by the plan name a product setting reports.
 */
package com.android.mcafee.purchase.data

/**
 * The plans the user can buy, lowest first: [planName] is the name the CURRENT_SUBS_PLAN product
 * setting gives the current plan, [featureCode] fetches the plan's product features, [id] and
 * [price] show it in the upsell.
 */
enum class Plan(val id: String, val planName: String, val featureCode: String, val price: String) {
    BASIC("basic", "basic", "basic", ""),
    ADVANCED("advanced", "advanced", "advanced", "");

    companion object {
        /**
         * Case is ignored, e.g. "Advanced" gives ADVANCED; null or an unknown name gives null.
         */
        fun fromPlanName(planName: String?): Plan? =
            entries.firstOrNull { it.planName.equals(planName, ignoreCase = true) }
    }
}
