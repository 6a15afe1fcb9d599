package com.android.mcafee.activation.productfeature

import com.google.gson.annotations.SerializedName

/**
 * The request parameter of a product features call, as error analytics report it.
 */
data class GetProductFeaturesWithFeatureCodeModel(
    @SerializedName("feature_code") val featureCode: String
)
