package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/**
 * The asset limits of the user's plan, one entry per asset type; null when the reply had none.
 */
data class AssetLimitResponse(
    @SerializedName("asset_limits")
    val assetLimits: List<AssetLimit>? = null
)
