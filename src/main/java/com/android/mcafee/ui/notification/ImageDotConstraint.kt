package com.android.mcafee.ui.notification

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ImageDotConstraint(private val imageDot: ConstrainedLayoutReference) {
    /**
     * Places the item between the end of the image dot and the parent's end, spanning the
     * parent's height.
     */
    operator fun invoke(startTop: ConstrainScope) {
        startTop.constrainBetweenImageAndParent()
    }

    private fun ConstrainScope.constrainBetweenImageAndParent() {
        // Starting at the image dot's end keeps this item beside the dot instead of overlapping
        // it; linking both top and bottom centres it vertically.
        start.linkTo(imageDot.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
