package com.android.mcafee.ui.notification

import androidx.constraintlayout.compose.ConstrainScope

internal object StartTopConstraint {
    /**
     * Links the start and top to the parent's start and top.
     */
    operator fun invoke(startTop: ConstrainScope) {
        // Only start and top are linked, so end and bottom stay free and the item keeps its own
        // size.
        startTop.constrainStartAndTop()
    }

    private fun ConstrainScope.constrainStartAndTop() {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }
}
