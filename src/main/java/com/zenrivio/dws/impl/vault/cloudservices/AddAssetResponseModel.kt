package com.zenrivio.dws.impl.vault.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * Response describing an asset in the Vault
 */
data class AddAssetResponseModel(
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("value")
    val value: String? = "",
    @SerializedName("publicId")
    val publicId: String = "" ,
    @SerializedName("key")
    val key: String? = null
)
