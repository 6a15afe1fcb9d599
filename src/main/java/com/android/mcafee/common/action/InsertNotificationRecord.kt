/*
 * Saves a notification to the local database, then broadcasts a NotificationCount intent limited
 * to this app's package. It logs the fields, deletes an earlier row with the same title and
 * message, sets a subtitle from the wifi state or a file name from the payload depending on the
 * category, and inserts the new item.
 */
package com.android.mcafee.common.action

import android.content.Intent

import com.android.mcafee.notificationRoomStorage.NotificationItem
import com.zenrivio.android.debug.McLog

import kotlin.jvm.internal.Ref

internal fun InsertNotificationAction.insertNotificationRecord(
    notificationId: Int, message: String, title: String, category: String, eventName: String,
    eventTime: Long, fileName: Ref.ObjectRef<String>, payload: MutableMap<String, Any>,
    contentIntent: String, accountId: String
) {

    McLog.d(
        "NotificationData",
        "$notificationId, $message, $title, $category, $eventName, $eventTime"
    )

    val primaryKey = mNotificationDBManager.getPrimaryKey(title, message)

    // Only a key above zero triggers the delete, which removes the matching row before the insert
    // below.
    if (primaryKey > 0) {
        // delete the old record with the same message and title
        mNotificationDBManager.deleteNotificationOnKey(primaryKey)
    }

    var fileNameAsSubTitle = "na"


    when {
        // The when takes the first match, so a category containing both wifi and vsm gets only the
        // subtitle; wifi states other than 3 and 2 keep na.
        category.contains("wifi") -> {
            when (mAppLocalStateManager.wifiState) {
                3 -> {
                    fileNameAsSubTitle = "WIFI_STATE_OPEN"
                }
                2 -> {
                    fileNameAsSubTitle = "WIFI_STATE_UNSECURE"
                }
            }
        }
        category.contains("vsm") -> {
            (payload["fileName"] as? String)?.let { str ->
                fileName.element = str
            } ?: run {
                // Writing through the Ref lets the caller see the chosen name; a missing or
                // non-String payload value becomes an empty string.
                fileName.element = ""
            }
        }
    }


    mNotificationDBManager.insert(
        NotificationItem(
            0,
            notificationId = notificationId,
            title = title,
            message = message,
            category = category,
            contentData = contentIntent,
            eventName = eventName,
            guid = accountId,
            eventTime = eventTime,
            fileName = fileName.element,
            fileNameAsSubTitle = fileNameAsSubTitle
        )
    )

    val incrementBadgeCount = Intent()
    with(incrementBadgeCount)
    {
        this.action = "NotificationCount"
        this.putExtra("incrementCount", 0)
        setPackage(application.packageName)
    }
    application.sendBroadcast(incrementBadgeCount)
}
