package com.zenrivio.ispsdk.iap.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.ispsdk.common.model.Plan

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): the plans the subscriber can
 * move to.
 */
data class PlanResponse(
    @SerializedName("plans") val plans: List<Plan> = emptyList()
)
