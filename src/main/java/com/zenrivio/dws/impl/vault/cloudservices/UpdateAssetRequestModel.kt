package com.zenrivio.dws.impl.vault.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * A model class to format the request body to confirm the asset(Email associated with Vault)
 */
data class UpdateAssetRequestModel(
    @SerializedName("meta")
    val meta: UpdateMetaModel,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("key")
    val key: String? = null
)
