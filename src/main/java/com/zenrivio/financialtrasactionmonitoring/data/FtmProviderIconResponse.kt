package com.zenrivio.financialtrasactionmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Reply of GET identity/v1/ftm/catalog/{provider_id}: a provider's name, logos and web site.
 */
data class FtmProviderIconResponse(
    @SerializedName("id") var providerId: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("favicon") var favicon: String? = null,
    @SerializedName("baseUrl") var baseUrl: String? = null
)
