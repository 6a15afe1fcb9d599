package com.android.mcafee.ui.notification

import com.android.mcafee.notificationRoomStorage.NotificationItem

internal object NotificationTimeStampSelector {
    /**
     * Reads the fields of the given {@link NotificationItem} and returns its time stamp.
     */
    operator fun invoke(notification: NotificationItem): Any {
        // Each field is read and the value discarded; only timeStamp is returned, so the result is
        // whatever type timeStamp holds, typed as Any.
        notification.wifiState
        notification.read
        notification.fileName
        notification.event
        notification.title
        notification.message
        notification.category
        notification.navigationUri
        notification.primaryKey
        return notification.timeStamp
    }
}
