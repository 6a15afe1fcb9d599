package com.zenrivio.dws.impl.vault.cloudservices

import com.google.gson.annotations.SerializedName

/**
 * Meta attributes that comes as part of the response
 */
data class Meta(
    @SerializedName("lastUpdated")
    val lastUpdated: String? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("dwsMonitor")
    val dwsMonitor: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("ownerValidated")
    val ownerValidated: Boolean? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("ownerPublicId")
    val ownerPublicId: String? = null
)
