package com.android.mcafee.dashboard.interfaces

import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.FeatureCardActionState

/**
 * Where the user is with one feature card, and since when.
 */
data class FeatureActionDetail(
    val cardContext: CardContext,
    val featureCardActionState: FeatureCardActionState,
    val time: Long = System.currentTimeMillis()
)
