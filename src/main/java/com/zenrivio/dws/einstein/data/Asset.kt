/*
 * Gson model of one monitored asset. Every parameter has a default, so Kotlin generates a
 * no-argument constructor, and fields missing from the JSON keep these defaults.
 */
package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/**
 * One monitored asset of the identity backend: its public id, its meta data (type and monitoring
 * state "ENABLED"/"DISABLED") and its value (the e-mail address of an e-mail asset).
 */
data class Asset(
    @SerializedName("public_id")
    val publicId: String = "",
    @SerializedName("meta")
    val meta: Meta = Meta(),
    @SerializedName("value")
    val value: Value? = null
) {
    /**
     * The type is matched against the AssetType values.
     */
    data class Meta(
        @SerializedName("type")
        val type: String = "",
        @SerializedName("dws_monitor")
        val dwsMonitor: String = ""
    )

    /**
     * email is null for assets that are not e-mail.
     */
    data class Value(
        @SerializedName("email")
        val email: String? = null
    )
}
