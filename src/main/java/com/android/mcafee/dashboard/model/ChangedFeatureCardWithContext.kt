package com.android.mcafee.dashboard.model

/**
 * A feature card slot: the card's context and the card, or null when it is not shown.
 */
data class ChangedFeatureCardWithContext(val cardContext: CardContext, val featureCard: FeatureCard?)
