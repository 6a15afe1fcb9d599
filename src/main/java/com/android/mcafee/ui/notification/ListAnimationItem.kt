/*
 * Renders one row of the notification list inside SwipeActions. Its only swipe action, the
 * end-side delete, goes to NotificationRemover, and its tap goes to the view model and then to the
 * ItemClick host. The row's position in uiData feeds the test tags, the read update and the
 * callback, and decides whether the coach-mark tutorial shows. Read state comes from the item's
 * read field: "unseen" draws a blue dot and a bold title.
 */
package com.android.mcafee.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.mcafee.notificationRoomStorage.NotificationItem
import com.android.mcafee.theme.ns_subtitle_text_color
import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.ui.framework.R
import com.android.mcafee.ui.viewmodel.NotificationListViewModel

/**
 * One notification row: a dot while it is unread, its title, message and age. A tap marks it
 * read and opens the screen it points at; a swipe to the start deletes it.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ListAnimationItem(
    animatedItem: AnimatedItem,
    uiData: SnapshotStateList<NotificationItem>,
    viewModel: NotificationListViewModel,
    param: ItemClick
) {
    val notification = animatedItem.item
    // indexOf compares with equals and gives the first match, or -1 when the item is no longer in
    // uiData; that value then reaches the tags, updateAsReadMsg and the callback.
    val index = uiData.indexOf(notification)
    // Keyed on the notification, so recompositions reuse the config, and a new one is built only
    // when this row shows another item.
    val deleteConfig = remember(notification) {
        // Passed as the end config, so it answers a swipe towards the start. 0.4f is the fraction
        // of the row width the drag must reach, and true keeps the row dismissed after the delete
        // runs.
        SwipeActionsConfig(0.4f, R.drawable.ic_delete, Color.White, Color(0xFFD32F2F), true) {
            NotificationRemover(uiData, notification, viewModel)()
        }
    }
    // Only the first row can carry the tutorial, and only while isCoachMarkShown() returns true.
    val showTutorial = index == 0 && viewModel.isCoachMarkShown()
    SwipeActions(endActionsConfig = deleteConfig, showTutorial = showTutorial) { dismissState ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(if (SwipeThresholdReached(dismissState)()) 4.dp else 0.dp)
                .background(Color.White)
                .clickable {
                    // Marks the item read before handing over, so the read update is requested
                    // even when the host opens no screen.
                    viewModel.updateAsReadMsg(notification, index)
                    NotificationClickAction(param, notification, index)()
                }
                .testTag("${screenName}_notification_item_$index")
                .semantics { ListTestTagSetter(this) }
        ) {
            val (imageDot, columnText, divider) = createRefs()
            Box(
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.dimen_16dp), top = 22.dp)
                    .size(8.dp)
                    .background(if (notification.read == "unseen") Color(0xFF1E5BD6) else Color.Transparent, CircleShape)
                    .constrainAs(imageDot) { StartTopConstraint(this) }
            )
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dimen_16dp),
                        top = dimensionResource(id = R.dimen.dimen_16dp),
                        end = dimensionResource(id = R.dimen.dimen_30dp),
                        bottom = dimensionResource(id = R.dimen.dimen_16dp)
                    )
                    .constrainAs(columnText) { ImageDotConstraint(imageDot)(this) }
            ) {
                Row {
                    Text(
                        text = notification.title,
                        modifier = Modifier
                            .testTag("${screenName}_tv_notification_title_$index")
                            .semantics { TextTestTagSetter(this) },
                        color = Color.Black,
                        fontFamily = poppinsFontFamily,
                        fontWeight = if (notification.read == "unseen") FontWeight.Bold else FontWeight.Normal,
                        fontSize = 14.sp
                    )
                    if (showTutorial) {
                        // The coach-mark icon sits on the title line of the tutorial row only.
                        CoachMarkButtonIcon.renderIcon()
                    }
                }
                Text(
                    text = notification.message,
                    modifier = Modifier
                        .testTag("${screenName}_tv_notification_message_$index")
                        .semantics { ContentTestTagSetter(this) },
                    color = ns_subtitle_text_color,
                    fontFamily = poppinsFontFamily,
                    fontSize = 13.sp
                )
                Text(
                    text = viewModel.getRequestedTime(notification.timeStamp),
                    color = ns_subtitle_text_color,
                    fontFamily = poppinsFontFamily,
                    fontSize = 12.sp
                )
            }
            Divider(
                modifier = Modifier.constrainAs(divider) { ColumnTextConstraint(columnText)(this) },
                color = Color(0xFFE8E8E8)
            )
        }
    }
}
