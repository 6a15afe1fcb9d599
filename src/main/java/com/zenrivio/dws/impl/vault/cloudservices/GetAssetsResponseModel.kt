package com.zenrivio.dws.impl.vault.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * GetAssetsResponseModel holds all the assets present in the Vault.
 */
data class GetAssetsResponseModel(

    // Name of the vault
    @SerializedName("vault")
    val vaultName: String = "",

    // List of assets in the vault
    @SerializedName("assets")
    val assets: List<AddAssetResponseModel>
)
