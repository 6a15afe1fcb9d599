package com.android.mcafee.dashboard.model

/**
 * A card the cloud sends for the dashboard, handed to the builder of its feature.
 */
data class DashboardCloudCardModel(
    val featureName: String,
    val cardId: String,
    val cardCode: String,
    val priority: Int,
    val data: Map<String, Any> = emptyMap()
)
