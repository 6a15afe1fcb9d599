/*
 * Stateless helpers that BaseFragment calls to scale text and set margins, paddings and sizes on
 * large windows. Margin and Padding are immutable sets of sides built through their Builders, and
 * setMargin and setPadding apply only the sides that were set. Text scaling walks the view tree
 * recursively and multiplies each TextView's current size.
 */
package com.android.mcafee.ui

import android.content.Context
import android.content.pm.PackageManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.mcafee.framework.R

/**
 * The view changes behind [ViewAdjustmentHandler]: sizes, margins, paddings and text scaling.
 */
object ViewAdjustmentUtils {

    /**
     * Multipliers on the current pixel size: a 20px body text becomes 24px, and a 20px header
     * becomes 28px.
     */
    private const val TEXT_SCALE = 1.2f
    private const val HEADER_TEXT_SCALE = 1.4f

    /** Sides to set; a side left null keeps its value. */
    class Margin private constructor(val start: Int?, val top: Int?, val end: Int?, val bottom: Int?) {
        class Builder {
            private var start: Int? = null
            private var top: Int? = null
            private var end: Int? = null
            private var bottom: Int? = null
            fun setStart(value: Int) = apply { start = value }
            fun setTop(value: Int) = apply { top = value }
            fun setEnd(value: Int) = apply { end = value }
            fun setBottom(value: Int) = apply { bottom = value }
            fun build() = Margin(start, top, end, bottom)
        }
    }

    /** Sides to set; a side left null keeps its value. */
    class Padding private constructor(val start: Int?, val top: Int?, val end: Int?, val bottom: Int?) {
        class Builder {
            private var start: Int? = null
            private var top: Int? = null
            private var end: Int? = null
            private var bottom: Int? = null
            fun setStart(value: Int) = apply { start = value }
            fun setTop(value: Int) = apply { top = value }
            fun setEnd(value: Int) = apply { end = value }
            fun setBottom(value: Int) = apply { bottom = value }
            fun build() = Padding(start, top, end, bottom)
        }
    }

    /** True on a large-window device (ChromeOS), where screens are adjusted. */
    @JvmStatic
    fun isLargeWindowDevice(context: Context): Boolean {
        val pm: PackageManager = context.packageManager
        // Either of the two system features is enough. On devices with neither, BaseFragment skips
        // every adjustment.
        return pm.hasSystemFeature("org.chromium.arc") || pm.hasSystemFeature("org.chromium.arc.device_management")
    }

    @JvmStatic
    fun setLayoutParam(view: View, width: Int, height: Int) {
        // Null layoutParams leave the view as it is. Assigning the params back makes the view
        // request a new layout, so the new size takes effect.
        view.layoutParams?.let {
            it.width = width
            it.height = height
            view.layoutParams = it
        }
    }

    @JvmStatic
    fun setMargin(view: View, margin: Margin) {
        // Params that are null or not MarginLayoutParams make this return without any change.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        margin.start?.let { params.marginStart = it }
        margin.top?.let { params.topMargin = it }
        margin.end?.let { params.marginEnd = it }
        margin.bottom?.let { params.bottomMargin = it }
        view.layoutParams = params
    }

    @JvmStatic
    fun setPadding(view: View, padding: Padding) {
        // Null sides keep the view's current relative padding. For example, a Padding with only
        // start=16 sets start to 16 and keeps top, end and bottom.
        view.setPaddingRelative(
            padding.start ?: view.paddingStart, padding.top ?: view.paddingTop,
            padding.end ?: view.paddingEnd, padding.bottom ?: view.paddingBottom
        )
    }

    /** Scales every TextView under [view]; those with an id in [headerIds] more. */
    @JvmStatic
    fun scaleTextSize(view: View, headerIds: List<Int>) {
        if (view is TextView) {
            val scale = if (view.id in headerIds) HEADER_TEXT_SCALE else TEXT_SCALE
            // textSize is in pixels, so the new size is passed as COMPLEX_UNIT_PX to avoid a
            // second density scaling. Calling this twice on the same view scales it twice (1.2 ×
            // 1.2 = 1.44).
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textSize * scale)
        } else if (view is ViewGroup) {
            // Groups are searched through every child. Views that are neither TextViews nor
            // ViewGroups are skipped.
            for (i in 0 until view.childCount) scaleTextSize(view.getChildAt(i), headerIds)
        }
    }

    @JvmStatic
    fun getPaddingDimen(paddingFor: ViewAdjustmentHandler.PaddingFor): Int = when (paddingFor) {
        // Returns a dimension resource id that callers convert to pixels. START and END share one
        // side value.
        ViewAdjustmentHandler.PaddingFor.TOP -> R.dimen.large_window_padding_top
        ViewAdjustmentHandler.PaddingFor.BOTTOM -> R.dimen.large_window_padding_bottom
        ViewAdjustmentHandler.PaddingFor.START, ViewAdjustmentHandler.PaddingFor.END -> R.dimen.large_window_padding_side
    }

    /** The size an illustration gets on a large window. */
    @JvmStatic
    fun getImageSize(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.large_window_image_size)
}
