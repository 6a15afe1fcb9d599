package com.zenrivio.billingui.ui.model

/** One feature line of a tier: its title, description and icon. */
data class FeatureContentData(
    val title: String,
    val description: String? = null,
    val imageRes: Int? = null
)
