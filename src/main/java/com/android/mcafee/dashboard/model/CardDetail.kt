/*
 * isSame is data class equality on title and description; false for null.
 */
package com.android.mcafee.dashboard.model

/**
 * The texts of a card.
 */
data class CardDetail(val title: String, val description: String) {
    fun isSame(other: CardDetail?): Boolean = this == other
}
