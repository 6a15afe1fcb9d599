package com.android.mcafee.ui.notification

import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import kotlin.math.abs

@OptIn(ExperimentalMaterialApi::class)
internal class SwipeThresholdReached(private val state: DismissState) {
    /**
     * Invoke method returns true if the horizontal swipe is greater than 30, else false.
     */
    operator fun invoke(): Boolean {
        // The sign of the offset is dropped, so a swipe in either direction past 30 counts;
        // exactly 30 does not.
        return abs(state.offset.value) > MIN_THRESHOLD_LIMIT
    }

    companion object {
        private const val MIN_THRESHOLD_LIMIT = 30.0f
    }
}
