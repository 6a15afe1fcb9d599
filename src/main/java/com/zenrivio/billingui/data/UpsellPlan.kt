/*
 * Holds one upsell plan. The PF response is set later and sits outside the constructor, so equals,
 * hashCode, toString and copy() ignore it, and a copy starts with it null.
 */
package com.zenrivio.billingui.data

import com.android.mcafee.purchase.data.PFResponse

/**
 * A plan of the upsell catalog with its feature rows, built from the ISP plan and its product
 * features.
 */
data class UpsellPlan(
    val name: String,
    val price: String,
    val planId: String,
    val deviceCount: Int,
    val features: List<PlanFeatureItem>
) {
    var pfResponse: PFResponse? = null
        private set

    fun setPfResponse(response: PFResponse) {
        pfResponse = response
    }
}
