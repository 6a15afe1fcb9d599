/*
 * Gives bottom sheets the same large-window handling as the app's screens. Once the view exists,
 * text is scaled and then the adjustViewForChromeOS hook runs. Subclasses name their header views
 * and move margins and padding with the adjustMarginAndPadding helpers, either from dimension
 * resources or from prepared Margin and Padding objects.
 */
package com.android.mcafee.widget

import android.os.Bundle
import android.view.View
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets, adjusted for large windows (ChromeOS) as BaseFragment adjusts
 * the screens.
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), ViewAdjustmentHandler {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calling super first sets up the sheet's view before anything adjusts it; on smaller
        // windows nothing changes.
        super.onViewCreated(view, savedInstanceState)
        if (ViewAdjustmentUtils.isLargeWindowDevice(requireContext())) {
            adjustTextSize(view)
            // This runs after text scaling, so a subclass's adjustments start from the scaled
            // sizes.
            adjustViewForChromeOS()
        }
    }

    /** Called on a large window once the view exists. */
    open fun adjustViewForChromeOS() {}

    /** Ids of the header texts, scaled more than the rest. */
    open fun getHeaderIdListToResizeTextViewSize(): List<Int> = emptyList()

    override fun adjustTextSize(view: View) {
        // With the default empty list, no view is treated as a header.
        ViewAdjustmentUtils.scaleTextSize(view, getHeaderIdListToResizeTextViewSize())
    }

    override fun getPadding(paddingFor: ViewAdjustmentHandler.PaddingFor): Int =
        ViewAdjustmentUtils.getPaddingDimen(paddingFor)

    /**
     * Converts a dimension resource to whole pixels; for example, 16dp at density 2 gives 32.
     */
    fun getDimension(dimenResId: Int): Int = resources.getDimensionPixelSize(dimenResId)

    /** Sets the start and end margins to the dimension [margins] and the paddings to [paddings] (0 keeps them). */
    fun adjustMarginAndPadding(view: View, margins: Int = 0, paddings: Int = 0) {
        // A value of 0 means skip, because 0 is never a valid resource id. The one dimension goes
        // to both start and end, so adjustMarginAndPadding(v, margins = a 16dp dimen) at density 2
        // sets start and end margins of 32 and leaves padding alone.
        if (margins != 0) getDimension(margins).let {
            ViewAdjustmentUtils.setMargin(view, ViewAdjustmentUtils.Margin.Builder().setStart(it).setEnd(it).build())
        }
        if (paddings != 0) getDimension(paddings).let {
            ViewAdjustmentUtils.setPadding(view, ViewAdjustmentUtils.Padding.Builder().setStart(it).setEnd(it).build())
        }
    }

    fun adjustMarginAndPadding(view: View, margin: ViewAdjustmentUtils.Margin? = null, padding: ViewAdjustmentUtils.Padding? = null) {
        // A null margin or padding leaves that one untouched.
        margin?.let { ViewAdjustmentUtils.setMargin(view, it) }
        padding?.let { ViewAdjustmentUtils.setPadding(view, it) }
    }
}
