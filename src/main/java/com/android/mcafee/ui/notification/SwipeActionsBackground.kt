/*
 * Draws the layer beneath a swiping list row from the two SwipeActionsConfig values, choosing
 * between them by the state's current dismiss direction.
 */
package com.android.mcafee.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * What shows behind a row being swiped: the colour and icon of the direction it moves in, the
 * icon on the side the row uncovers.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeActionsBackground(
    swipeActionsState: DismissState,
    dismissDirection: DismissDirection?,
    startActionsConfig: SwipeActionsConfig,
    endActionsConfig: SwipeActionsConfig
) {
    // Nothing is drawn while the row is not moving, since the state then has no direction.
    val movingDirection = swipeActionsState.dismissDirection ?: return
    // A start-to-end drag shows the start config; any other direction shows the end config.
    val config = if (movingDirection == DismissDirection.StartToEnd) startActionsConfig else endActionsConfig
    // The icon sits at the edge the row slides away from, the start edge during a start-to-end
    // drag.
    val alignment = if (movingDirection == DismissDirection.StartToEnd) Alignment.CenterStart else Alignment.CenterEnd
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (dismissDirection != null) config.background else Color.Transparent)
            .padding(horizontal = 24.dp),
        contentAlignment = alignment
    ) {
        Icon(
            painter = painterResource(id = config.icon),
            contentDescription = null,
            tint = config.iconTint
        )
    }
}
