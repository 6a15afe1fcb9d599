/*
 * Builds the notification list screen in Compose. NotificationListCompose asks the view model to
 * fetch notifications and shows a title, then either the animated list with a divider or an
 * empty-state illustration, and sends a different screen analytics event for each case.
 * ComposeNotificationList copies the view model's notification state into a snapshot list and
 * hands a plain copy of it to updateAnimatedItemsState, whose result a LazyColumn renders item by
 * item through ListAnimationItem. SwipeActions wraps SwipeToDismiss and works out a swipe
 * direction from the drag offset as a fraction of the container width, which drives haptics, the
 * confirm callback and the background. It can also play a looping drag hint until the user first
 * touches it.
 */
package com.android.mcafee.ui.notification

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.mcafee.notificationRoomStorage.NotificationItem
import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.ui.framework.R
import com.android.mcafee.ui.viewmodel.NotificationListViewModel
import com.zenrivio.android.debug.McLog

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
val screenName = "NotificationListCompose"
/**
 * Serves as the default for both sides in SwipeActions, which compares configs with this exact
 * instance by reference (!==) to decide which swipe directions to allow, so an equal but separate
 * instance counts as custom.
 */
val defaultSwipeActionsConfig = SwipeActionsConfig(
    0.4f,
    R.drawable.ic_delete,
    Color.Transparent,
    Color.Transparent,
    false,
    {}
)

/**
 * Draws the empty state: an illustration centred under a top padding, with a bold description text
 * below it, on a white full-size column.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun ComposeNoNotifications() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .testTag("{$screenName}_column_child_parent")
            .semantics {
                // Exposes the test tag as a resource id so UI automation outside Compose can find
                // this node; the same setting repeats on every tagged node below.
                testTagsAsResourceId = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(

            painter = painterResource(id = R.drawable.illo0105),
            contentDescription = stringResource(id = R.string.notifications_title),
            modifier = Modifier
                .padding(
                    start = 0.dp, top = dimensionResource(id = R.dimen.dimen_66dp),
                    end = 0.dp, bottom = 0.dp
                )
                .align(Alignment.CenterHorizontally) // This will ensure proper alignment of image
                .wrapContentSize()
                .testTag("{$screenName}_iv_no_notification_logo")
                .semantics {
                    testTagsAsResourceId = true
                }
        )

        // The same dimension is used on all four sides of the description text.
        val padding = dimensionResource(id = R.dimen.dimen_0dp)
        Text(
            modifier = Modifier
                .padding(start = padding, top = padding, end = padding, bottom = padding)
                .align(Alignment.CenterHorizontally) // This will ensure proper alignment of text
                .testTag("{$screenName}_tv_notification_desc")
                .semantics {
                    testTagsAsResourceId = true
                },
            text = stringResource(id = R.string.no_notification_desc),
            color = Color(0xFF383434),
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
        )
    }
}

/**
 * Renders the notification list from the view model's state, keeping a local snapshot list in step
 * with it on each recomposition.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ComposeNotificationList(
    mNotificationListViewModel: NotificationListViewModel,
    param: ItemClick
) {
    // remember keeps the state object from the first composition; reading its value below still
    // subscribes this composable to later changes.
    val notificationState = remember {
        mNotificationListViewModel.notificationState
    }
    val TAG = "NotificationListFragment"
    McLog.d(TAG, "ComposeNotificationList() notificationCount 1 " +  notificationState.value.size)
    // Survives recomposition and is also passed to every ListAnimationItem, so those items work on
    // this same list.
    val uiData = remember {
        mutableStateListOf<NotificationItem>()
    }

    // Resync whenever the view model list differs from uiData, by count or by items, so a list
    // with the same count but different items is copied into uiData as well.
    if(notificationState.value.size != uiData.size || notificationState.value != uiData.toList()) {
        McLog.d(TAG, "size is not same")
        // Clears only a non-empty list before refilling, so the list afterwards holds exactly the
        // view model's items in their order.
        if (uiData.size > 0)
            uiData.clear()

        uiData.addAll(notificationState.value)
        McLog.d(TAG, "ComposeNotificationList() notificationCount 2 " + uiData.size)
    }
    // Hands updateAnimatedItemsState a plain ArrayList holding the current items rather than the
    // observable uiData itself.
    val list: MutableList<NotificationItem> = ArrayList(uiData.size)
    for(i in uiData) {
        list.add(i)
    }

    // Returns a state whose value is the list that animatedItemsIndexed renders below.
    val animatedList = updateAnimatedItemsState(newList = list)
    McLog.d(TAG, "ComposeNotificationList() notificationCount 3 " + animatedList.value.size)
    LazyColumn { 
       // Keys each row by the item's key, so a row keeps its identity and animation when items
       // before it are added or removed.
       animatedItemsIndexed(
           state = animatedList.value,
           key = { it.key }
       ) { _, item ->
           ListAnimationItem(animatedItem = item,
                             uiData = uiData,
                             viewModel = mNotificationListViewModel,
                             param = param)
       } 
    }
}

/**
 * Entry screen: the title is always shown, and the body depends on whether the view model
 * currently holds any notifications.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NotificationListCompose(context: Context, mNotificationListViewModel: NotificationListViewModel, param: ItemClick) {
    val TAG = "NotificationListFragment"
    McLog.d(TAG, "NotificationListCompose()  fired")
    // Called from the composable body, so the fetch is requested on every composition of this
    // function, not only the first.
    mNotificationListViewModel.fetchNotificationList()

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .testTag("{$screenName}_column_parent")
            .semantics {
                testTagsAsResourceId = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dimen_30dp),
                    top = dimensionResource(id = R.dimen.dimen_16dp),
                    end = dimensionResource(id = R.dimen.dimen_30dp),
                    bottom = dimensionResource(id = R.dimen.dimen_16dp)
                )
                .testTag("{$screenName}_tv_notification_title")
                .semantics {
                    testTagsAsResourceId = true
                },
            text = stringResource(R.string.notifications_title),
            color = Color.Black,
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_24sp).value.sp,
        )

        val notificationState = remember {
            mNotificationListViewModel.notificationState
        }

        // Both conditions test for a non-empty list, so an empty list always leads to the
        // zero-state branch.
        if (notificationState.value.isNotEmpty() && notificationState.value.size != 0) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth() // This ensures that the divider spans the entire width of the screen
                    .width(0.1.dp)
                    .testTag("${screenName}_notification_title_divider")
                    .semantics {
                        testTagsAsResourceId = true
                    },
                color = Color(0xFFE8E8E8),
            )
            // The list case sends analytics with no argument, while the empty case passes
            // "notification_zero_state"; both calls happen during composition.
            mNotificationListViewModel.sendScreenAnalytics()
            ComposeNotificationList(mNotificationListViewModel, param)
        }

        else {
            ComposeNoNotifications()
            mNotificationListViewModel.sendScreenAnalytics("notification_zero_state")
        }

    }
}

/**
 * Wraps content in a swipe-to-dismiss container whose allowed directions, thresholds and
 * confirmation come from the two configs.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SwipeActions(
    modifier: Modifier = Modifier,
    startActionsConfig: SwipeActionsConfig = defaultSwipeActionsConfig,
    endActionsConfig: SwipeActionsConfig = defaultSwipeActionsConfig,
    showTutorial: Boolean = false,
    content: @Composable (DismissState) -> Unit
) = BoxWithConstraints(modifier = modifier) {
    // Width in pixels, used to turn the dismiss offset into a fraction that can be compared with
    // the configs' thresholds.
    val containerWidth = constraints.maxWidth.toFloat()
    val containerHeight = constraints.maxHeight

    // Null while the drag is inside both thresholds; it is set from the offset by the collector
    // below.
    var direction by remember { mutableStateOf<DismissDirection?>(null) }

    // The confirm lambda is rebuilt when direction or either config changes, so it always passes
    // the current direction to getStateChangeAction, whose returned function decides each dismiss
    // value.
    val dismissState = rememberDismissState(
        confirmStateChange = remember(direction, startActionsConfig, endActionsConfig) {
            { dismissValue ->
                startActionsConfig.getStateChangeAction(
                    endActionsConfig = endActionsConfig,
                    dismissDirection = direction,
                )(dismissValue)
            }
        }
    )

    // remember without a key reads showTutorial only on first composition; after that, only a
    // touch changes this flag.
    var playTutorial by remember { mutableStateOf(showTutorial) }

    if (playTutorial) {
        val transition = rememberInfiniteTransition()
        // Animates between 0 and half the start threshold width, e.g. threshold 0.4 on 1000 px
        // gives 200 px, in 500 ms tweens with a 1000 ms delay, reversing direction each time.
        val offset = transition.animateFloat(
            initialValue = 0f,
            targetValue = (startActionsConfig.threshold * containerWidth) / 2f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 500, delayMillis = 1000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
        // Drags by the gap between the animated value and the current offset, so the swipe offset
        // follows the animation exactly.
        LaunchedEffect(offset.value) {
            dismissState.performDrag(offset.value - dismissState.offset.value)
        }
    }

    LaunchedEffect(Unit) {
        // Converts the offset to a fraction of the width: with width 1000 and threshold 0.4,
        // offset 450 gives 0.45 and StartToEnd, offset -450 gives -0.45 and EndToStart, and offset
        // 300 gives null.
        snapshotFlow {
            dismissState.offset.value / containerWidth
        }.collect { offsetAsFraction ->
            direction = when {
                offsetAsFraction >= startActionsConfig.threshold -> DismissDirection.StartToEnd
                offsetAsFraction <= endActionsConfig.threshold * -1 -> DismissDirection.EndToStart
                else -> null
            }
        }
    }

    val haptic = LocalHapticFeedback.current
    // Keyed on direction, so a long-press haptic fires once each time a threshold is crossed,
    // including a direct switch from one side to the other.
    LaunchedEffect(direction) {
        if (direction != null) {
            haptic.performHapticFeedback(
                HapticFeedbackType.LongPress
            )
        }
    }

    // A custom start config allows only StartToEnd, otherwise a custom end config allows only
    // EndToStart, and with both defaults both directions are allowed; if both are custom, only
    // StartToEnd is allowed, since the start check comes first.
    val dismissDirections by remember(startActionsConfig, endActionsConfig) {
        derivedStateOf {
            when {
                startActionsConfig !== defaultSwipeActionsConfig -> setOf(
                    DismissDirection.StartToEnd
                )
                endActionsConfig !== defaultSwipeActionsConfig -> setOf(
                    DismissDirection.EndToStart
                )
                else -> setOf(
                    DismissDirection.StartToEnd,
                    DismissDirection.EndToStart
                )
            }
        }
    }

    SwipeToDismiss(
        state = dismissState,
        modifier = Modifier
            .pointerInteropFilter(
                onTouchEvent = remember(playTutorial) {
                    {
                        // Any touch stops the tutorial; returning false leaves the event
                        // unconsumed so the swipe gesture still receives it.
                        playTutorial = false
                        false
                    }
                }
            ),
        directions = dismissDirections,
        dismissThresholds = remember(startActionsConfig, endActionsConfig) {
            { dir ->
                when (dir) {
                    // Each direction dismisses at the fraction from its own config, matching the
                    // fractions used to set direction above.
                    DismissDirection.StartToEnd -> FractionalThreshold(startActionsConfig.threshold)
                    else -> FractionalThreshold(endActionsConfig.threshold)
                }
            }
        },
        background = {
            SwipeActionsBackground(
                swipeActionsState = dismissState,
                dismissDirection = direction,
                startActionsConfig = startActionsConfig,
                endActionsConfig = endActionsConfig
            )
        },
        dismissContent = {
            content(dismissState)
        }
    )
}
