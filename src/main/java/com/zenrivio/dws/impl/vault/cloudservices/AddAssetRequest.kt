package com.zenrivio.dws.impl.vault.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * Request body that represents an Asset to be added
 */
data class AddAssetRequest(
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("value")
    val value: String = "",
    @SerializedName("name")
    val name: String? = null
)
