package com.android.mcafee.purchase.data

import com.android.mcafee.features.FeaturesData
import com.google.gson.annotations.SerializedName

/**
 * The Einstein feature list: the feature rows by feature name.
 */
data class FeatureListApiResponse(
    @SerializedName("features") val features: Map<String, FeaturesData> = emptyMap()
)
