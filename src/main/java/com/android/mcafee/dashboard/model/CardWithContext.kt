package com.android.mcafee.dashboard.model

/**
 * A card slot of a builder: the card's context and the card, or null when it is not shown.
 */
data class CardWithContext<T : Card>(val cardContext: CardContext, val card: T?)
