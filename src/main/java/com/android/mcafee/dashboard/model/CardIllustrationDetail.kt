/*
 * isSame is data class equality on the resource id; false for null.
 */
package com.android.mcafee.dashboard.model

/**
 * The illustration of a card (a drawable resource).
 */
data class CardIllustrationDetail(val indicatorIcon: Int) {
    fun isSame(other: CardIllustrationDetail?): Boolean = this == other
}
