/*
 * isSame needs equal colours and icons that are both null or share a resource id; a null other
 * gives false.
 */
package com.android.mcafee.dashboard.model

/**
 * How a card's call to action looks: its colours and its optional icon.
 */
class CardUICTAIndicator(val cardColor: CardColor, val ctaIndicatorIcon: CardDrawable?) {
    fun isSame(other: CardUICTAIndicator?): Boolean = other != null && cardColor.isSame(other.cardColor) &&
        (ctaIndicatorIcon?.isSame(other.ctaIndicatorIcon) ?: (other.ctaIndicatorIcon == null))
}
