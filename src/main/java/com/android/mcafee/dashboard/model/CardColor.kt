/*
 * isSame is data class equality: both colours equal; false for null.
 */
package com.android.mcafee.dashboard.model

/**
 * A card's colours: normal and pressed.
 */
data class CardColor(val normalColor: Int, val pressedColor: Int) {
    fun isSame(other: CardColor?): Boolean = this == other
}
