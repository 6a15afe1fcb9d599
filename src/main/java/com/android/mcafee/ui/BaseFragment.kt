/*
 * Gives every screen that extends it the large-window text scaling in onViewCreated. It also
 * provides helpers for margins, paddings, image size and decoded arguments, which work through
 * ViewAdjustmentUtils. Subclasses customise the behaviour only through the two open hooks.
 */
package com.android.mcafee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the app's screens. On a large window (ChromeOS) it scales the screen's text once its
 * view is created, the headers named by [getHeaderIdListToResizeTextViewSize] more, and then lets
 * the screen move its views in [adjustViewForChromeOS].
 */
open class BaseFragment : Fragment(), ViewAdjustmentHandler {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Text is scaled before adjustViewForChromeOS runs, so a subclass sees the scaled sizes
        // there. Scaling multiplies the current size, so it must run only once per view.
        super.onViewCreated(view, savedInstanceState)
        if (ViewAdjustmentUtils.isLargeWindowDevice(requireContext())) {
            adjustTextSize(view)
            adjustViewForChromeOS()
        }
    }

    /** Called on a large window once the view exists. */
    open fun adjustViewForChromeOS() {}

    /** Ids of the header texts, scaled more than the rest. */
    open fun getHeaderIdListToResizeTextViewSize(): List<Int> = emptyList()

    override fun adjustTextSize(view: View) {
        ViewAdjustmentUtils.scaleTextSize(view, getHeaderIdListToResizeTextViewSize())
    }

    override fun getPadding(paddingFor: ViewAdjustmentHandler.PaddingFor): Int =
        ViewAdjustmentUtils.getPaddingDimen(paddingFor)

    fun getDimension(dimenResId: Int): Int = resources.getDimensionPixelSize(dimenResId)

    /** Sets the start and end margins to the dimension [margins] and the paddings to [paddings] (0 keeps them). */
    fun adjustMarginAndPadding(view: View, margins: Int = 0, paddings: Int = 0) {
        // A dimension id of 0 means no change. For example, margins set to a dimension and
        // paddings left at 0 sets the start and end margins to that dimension's pixel size and
        // leaves the padding alone.
        adjustMarginAndPadding(view, horizontalMargin(margins), horizontalPadding(paddings))
    }

    fun adjustMarginAndPadding(view: View, margin: ViewAdjustmentUtils.Margin? = null, padding: ViewAdjustmentUtils.Padding? = null) {
        margin?.let { ViewAdjustmentUtils.setMargin(view, it) }
        padding?.let { ViewAdjustmentUtils.setPadding(view, it) }
    }

    /** Gives an illustration the large-window size. */
    fun adjustLayoutParam(view: View) {
        val size = ViewAdjustmentUtils.getImageSize(requireContext())
        // Width and height get the same value, so the image becomes square. A view with no layout
        // params stays unchanged (see setLayoutParam).
        ViewAdjustmentUtils.setLayoutParam(view, size, size)
    }

    /** The argument [key], decoded as [DeepLinkEncoderUtil] encoded it; empty when absent. */
    fun getDecodedArgument(key: String): String =
        arguments?.getString(key)?.let { DeepLinkEncoderUtil.decode(it) } ?: ""

    /**
     * Start and end get the same pixel value, while top and bottom stay null, so setMargin keeps
     * them.
     */
    private fun horizontalMargin(dimen: Int) = if (dimen == 0) null else
        getDimension(dimen).let { ViewAdjustmentUtils.Margin.Builder().setStart(it).setEnd(it).build() }

    private fun horizontalPadding(dimen: Int) = if (dimen == 0) null else
        getDimension(dimen).let { ViewAdjustmentUtils.Padding.Builder().setStart(it).setEnd(it).build() }
}
