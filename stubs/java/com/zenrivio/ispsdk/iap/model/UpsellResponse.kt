package com.zenrivio.ispsdk.iap.model

import com.google.gson.annotations.SerializedName

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): the result of moving to another
 * plan; info holds the new activation code and provision id.
 */
data class UpsellResponse(
    @SerializedName("response_code") val responseCode: Int = 0,
    @SerializedName("info") val info: Map<String, Any>? = null
)
