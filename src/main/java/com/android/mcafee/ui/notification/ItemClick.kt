/*
 * A tapped notification row calls it after marking itself read, passing its list position.
 */
package com.android.mcafee.ui.notification

import com.android.mcafee.notificationRoomStorage.NotificationItem

/**
 * The notification list's host: opens the screen a tapped notification points at.
 */
interface ItemClick {
    fun navigationToNextScreen(notificationItem: NotificationItem, index: Int)
}
