package com.zenrivio.dws.impl.vault.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * Model class for describing each email asset owner detail
 */
data class AssetOwnerDetailModel(
    @SerializedName("owner_public_id")
    val ownerPublicOd: String
)
