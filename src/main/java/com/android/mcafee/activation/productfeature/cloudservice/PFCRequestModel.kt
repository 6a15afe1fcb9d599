package com.android.mcafee.activation.productfeature.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * A catalogue plan's features request: the user's current feature code and the plan's.
 */
data class PFCRequestModel(
    @SerializedName("feature_code") val featureCode: String,
    @SerializedName("catalog_feature_code") val catalogFeatureCode: String
)
