/*
 * Builds a SpannableString that colors one range of a text and sets its weight. Both public
 * helpers pass through one private builder and differ only in the typeface style they pass.
 */
package com.zenrivio.billingui.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Text helpers of the upsell screens. */
object Utils {

    /** [text] in [color] and normal weight over [start]..[end]. */
    fun spanWithNormalText(color: Int, start: Int, end: Int, text: String, context: Context): SpannableString =
        span(color, start, end, text, Typeface.NORMAL)

    /** [text] in [color] and bold over [start]..[end]. */
    fun spanWithBoldText(color: Int, start: Int, end: Int, text: String, context: Context): SpannableString =
        span(color, start, end, text, Typeface.BOLD)

    /**
     * Color and style share the same start and end, so they always cover the same characters; end
     * is exclusive, so for "Hello world" with 0 and 5 only "Hello" is styled.
     */
    private fun span(color: Int, start: Int, end: Int, text: String, style: Int): SpannableString =
        SpannableString(text).apply {
            // Exclusive at both edges, so text later inserted at start or end stays unstyled; a
            // range outside the text throws IndexOutOfBoundsException.
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
