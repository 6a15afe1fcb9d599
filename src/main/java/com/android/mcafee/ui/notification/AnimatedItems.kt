/*
 * Keeps per-row visibility state for a notification list so that rows fade in when they arrive.
 * updateAnimatedItemsState turns each new list into AnimatedItems that reuse the visibility state
 * remembered for each time-stamp key. animatedItemsIndexed then draws each row inside
 * AnimatedVisibility driven by that state.
 */
package com.android.mcafee.ui.notification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.android.mcafee.notificationRoomStorage.NotificationItem

/**
 * A notification row of the list with its [key] (its time stamp) and whether it is shown: rows
 * that join a list already on screen fade in.
 */
class AnimatedItem(
    val item: NotificationItem,
    val key: Any,
    val visibility: MutableTransitionState<Boolean>
)

/**
 * The rows for [newList], keeping the shown state of rows already on screen. The rows are
 * remembered while the list stays the same, so a composition with an equal list hands back the
 * same rows and does not change the state it reads.
 */
@Composable
fun updateAnimatedItemsState(newList: List<NotificationItem>): State<List<AnimatedItem>> {
    /**
     * The map outlives individual lists and holds one visibility state per key.
     */
    val shown = remember { mutableMapOf<Any, MutableTransitionState<Boolean>>() }
    val items = remember(newList) {
        // On the first list, new states start visible and do not animate. Later, a new key starts
        // hidden with target true and fades in. If the list empties, the map is cleared and the
        // next list also starts unanimated.
        val firstList = shown.isEmpty()
        newList.map { item ->
            val key = NotificationTimeStampSelector(item)
            AnimatedItem(item, key, shown.getOrPut(key) {
                MutableTransitionState(firstList).apply { targetState = true }
            })
        }.also { rows -> shown.keys.retainAll(rows.map { it.key }.toSet()) }
    }
    return rememberUpdatedState(items)
}

/**
 * Lists the rows, each appearing as its visibility state says.
 */
fun LazyListScope.animatedItemsIndexed(
    state: List<AnimatedItem>,
    key: ((item: AnimatedItem) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: AnimatedItem) -> Unit
) {
    // The caller's key function is adapted to itemsIndexed's (index, item) signature by ignoring
    // the index. With no key function, rows are keyed by position.
    itemsIndexed(state, key = key?.let { k -> { _: Int, item: AnimatedItem -> k(item) } }) { index, item ->
        AnimatedVisibility(visibleState = item.visibility, enter = fadeIn() + expandVertically()) {
            itemContent(index, item)
        }
    }
}
