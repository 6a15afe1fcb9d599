package com.android.mcafee.ui.notification

import com.android.mcafee.notificationRoomStorage.NotificationItem
import com.android.mcafee.ui.viewmodel.NotificationListViewModel

internal class NotificationMatchFilter(
        private val notification: NotificationItem,
        private val viewModel: NotificationListViewModel
) {
    /**
     * Invoke method checks whether the candidate equals [notification]. If it does, the
     * notification is deleted through the view model and true is returned, else false.
     *
     * @param candidate: To which we are checking whether it is same as [notification]
     */
    operator fun invoke(candidate: NotificationItem): Boolean {
        // Equality uses NotificationItem's equals, so a distinct but equal candidate also triggers
        // the delete.
        if (candidate == notification) {
            // The delete runs once per matching candidate, so duplicate equal items in a list
            // cause repeated delete calls.
            viewModel.deleteNotification(notification)
        }
        return candidate == notification
    }
}
