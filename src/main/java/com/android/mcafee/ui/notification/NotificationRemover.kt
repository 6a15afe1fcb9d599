package com.android.mcafee.ui.notification

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.android.mcafee.notificationRoomStorage.NotificationItem
import com.android.mcafee.ui.viewmodel.NotificationListViewModel

internal class NotificationRemover(
        private val notificationList: SnapshotStateList<NotificationItem>,
        private val notification: NotificationItem,
        private val viewModel: NotificationListViewModel
) {
    /**
     * Invoke method removes from the list every notification for which the filter returns true
     */
    operator fun invoke() {
        // One filter is built per removal and reused for every element of the list.
        val filter = NotificationMatchFilter(notification, viewModel)
        // removeIf on a snapshot list records the change, so observing composables recompose;
        // every equal item is removed, not just the first.
        notificationList.removeIf { filter(it) }
    }
}
