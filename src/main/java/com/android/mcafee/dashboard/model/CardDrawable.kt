/*
 * Not a data class; isSame compares only resource ids, ignoring the loaded drawable, and is false
 * for null.
 */
package com.android.mcafee.dashboard.model

import android.graphics.drawable.Drawable

/**
 * An icon of a card: its drawable resource and the drawable loaded from it.
 */
class CardDrawable(val drawableResId: Int, val drawable: Drawable?) {
    fun isSame(other: CardDrawable?): Boolean = other != null && drawableResId == other.drawableResId
}
