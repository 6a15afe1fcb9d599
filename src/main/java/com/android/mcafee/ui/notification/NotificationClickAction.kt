package com.android.mcafee.ui.notification

import com.android.mcafee.notificationRoomStorage.NotificationItem

internal class NotificationClickAction(
        private val click: ItemClick,
        private val notification: NotificationItem,
        private val index: Int
) {
    /**
     * On item click, forwards the notification and its index to the item click handler to
     * navigate to the next screen
     */
    operator fun invoke() {

        // The index is passed unchanged and is the caller's position for this item, not checked
        // against any list here.
        click.navigationToNextScreen(notification, index)
    }
}
