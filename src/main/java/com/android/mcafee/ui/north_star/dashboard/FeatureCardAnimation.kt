/*
 * Constant order follows the declaration: NONE, FLIP, HIDE, COMPLETED.
 */
package com.android.mcafee.ui.north_star.dashboard

/**
 * Where a quick-action card is in its completion animation: none, flipping to the "task
 * completed" side, hiding, and done (removed).
 */
enum class FeatureCardAnimation {
    NONE,
    FLIP,
    HIDE,
    COMPLETED
}
