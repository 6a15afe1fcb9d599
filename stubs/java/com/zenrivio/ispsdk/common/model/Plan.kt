package com.zenrivio.ispsdk.common.model

import com.google.gson.annotations.SerializedName

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): a product plan the subscriber can
 * have; featureCode names its product features.
 */
data class Plan(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: String = "",
    @SerializedName("feature_code") val featureCode: String = ""
)
