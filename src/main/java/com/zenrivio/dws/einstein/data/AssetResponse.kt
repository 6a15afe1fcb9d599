package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/**
 * The user's monitored assets, as the identity backend lists them.
 */
data class AssetResponse(
    @SerializedName("assets")
    val assets: List<Asset> = emptyList()
)
