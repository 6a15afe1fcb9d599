package com.zenrivio.ispsdk.userenablement.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.ispsdk.common.model.Plan

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): whether the subscriber is
 * entitled to the product, and to which plan.
 */
data class EntitlementResponse(
    @SerializedName("response_code") val responseCode: Int = 0,
    @SerializedName("partner_customer_identifier") val partnerCustomerId: String = "",
    @SerializedName("plan") val plan: Plan? = null,
    @SerializedName("info") val info: Map<String, Any>? = null
)
