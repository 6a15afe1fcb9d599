package com.android.mcafee.servicediscovery

import com.google.gson.annotations.SerializedName

/**
 * The service URLs that service discovery gave: base URL by service name.
 */
data class Urls(
    @SerializedName("urls") val urls: Map<String, String> = emptyMap()
)
