/*
 * One Parcelable row read by Gson. Every property has a default, and only status decides
 * isEnabled.
 */
package com.android.mcafee.features

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One feature row of a product-features response: its [name] (see [Feature]), [status]
 * ("enabled"/"disabled") and limits.
 */
@Parcelize
data class FeaturesData(
    @SerializedName("name") val name: String = "",
    @SerializedName("category") val category: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("limit") val limit: String? = null,
    @SerializedName("display_limit") val displayLimit: String? = null
) : Parcelable {

    /**
     * Case-insensitive: "Enabled" and "ENABLED" count, while null, "disabled" or any other text do
     * not.
     */
    val isEnabled: Boolean
        get() = STATUS_ENABLED.equals(status, ignoreCase = true)

    companion object {
        const val STATUS_ENABLED = "enabled"
    }
}

/**
 * The details FeatureManager keeps of a feature: its row of the feature definitions.
 */
typealias FeatureDetails = FeaturesData
