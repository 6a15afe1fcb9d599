package com.android.mcafee.ui.notification

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ColumnTextConstraint(private val columnText: ConstrainedLayoutReference) {
    /**
     * Links the top to the bottom of the column text.
     */
    operator fun invoke(startTop: ConstrainScope) {
        startTop.constrainBelowColumnText()
    }

    private fun ConstrainScope.constrainBelowColumnText() {
        // Only the top is linked, so horizontal position is left to other constraints or defaults.
        top.linkTo(columnText.bottom)
    }
}
