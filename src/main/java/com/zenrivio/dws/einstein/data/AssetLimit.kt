package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/**
 * How many assets of one type ([AssetType.value]) the user monitors and how many the plan allows.
 */
data class AssetLimit(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("used")
    val used: Int = 0,
    @SerializedName("maximum")
    val maximum: Int = 0
)
