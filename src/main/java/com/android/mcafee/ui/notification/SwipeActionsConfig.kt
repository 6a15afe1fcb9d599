/*
 * Holds one swipe direction's look and action, and turns a pair of configs into the
 * confirmStateChange callback of a DismissState. The receiver handles start-to-end swipes, and
 * endActionsConfig handles the other way.
 */
package com.android.mcafee.ui.notification

import androidx.annotation.DrawableRes
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.graphics.Color

/**
 * One swipe direction of a list row: the fraction of the row's width that triggers it, the icon
 * and colours behind the row, whether the row stays dismissed, and what the swipe does.
 */
data class SwipeActionsConfig(
    val threshold: Float,
    @DrawableRes val icon: Int,
    val iconTint: Color,
    val background: Color,
    val stayDismissed: Boolean,
    val onDismiss: () -> Unit
)

/**
 * Decides a dismiss of the row: a swipe that reached its direction's threshold runs that
 * direction's action and is kept when the config says so; any other change is refused.
 */
@OptIn(ExperimentalMaterialApi::class)
fun SwipeActionsConfig.getStateChangeAction(
    endActionsConfig: SwipeActionsConfig,
    dismissDirection: DismissDirection?
): (DismissValue) -> Boolean = { dismissValue ->
    when {
        // A dismiss counts only when the target value matches the direction being dragged.
        // Returning stayDismissed accepts the dismissed state; false lets the row spring back
        // after the action has already run.
        dismissValue == DismissValue.DismissedToEnd && dismissDirection == DismissDirection.StartToEnd -> {
            onDismiss()
            stayDismissed
        }
        // Mirror of the case above for end-to-start swipes.
        dismissValue == DismissValue.DismissedToStart && dismissDirection == DismissDirection.EndToStart -> {
            endActionsConfig.onDismiss()
            endActionsConfig.stayDismissed
        }
        else -> false
    }
}
