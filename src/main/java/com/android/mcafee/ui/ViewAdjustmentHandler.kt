/*
 * Contract of the large-window adjustments. Implementers scale text in place and map a side to a
 * dimension resource id, not to a pixel value.
 */
package com.android.mcafee.ui

import android.view.View

/**
 * Adjusts screens for large windows (ChromeOS): text sizes, margins and paddings. The screen
 * bases implement it; list adapters get it from their screen.
 */
interface ViewAdjustmentHandler {

    enum class PaddingFor {
        TOP, BOTTOM, START, END
    }

    /** Scales the text of every TextView under [view] when the window is a large one. */
    fun adjustTextSize(view: View)

    /** The dimension resource for the padding on the given side on a large window. */
    fun getPadding(paddingFor: PaddingFor): Int
}
