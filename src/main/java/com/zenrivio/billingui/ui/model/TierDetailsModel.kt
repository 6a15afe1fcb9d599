package com.zenrivio.billingui.ui.model

/** One tier (plan) of the upsell page: its plan id, name, price and features. */
data class TierDetailsModel(
    val planId: String,
    val planName: String,
    val price: String,
    val features: List<FeatureContentData> = emptyList()
)
