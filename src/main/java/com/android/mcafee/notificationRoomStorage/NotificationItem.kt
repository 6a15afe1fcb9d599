package com.android.mcafee.notificationRoomStorage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One row of the notification inbox ("NotificationListTable"). [read] is "unseen" until the user
 * opens the row, then "seen"; [wifiState] holds the Wi-Fi state shown as the row's subtitle
 * ("na" when none); [fileName] names the scanned file of a VSM notification.
 */
@Entity(tableName = "NotificationListTable")
data class NotificationItem(
    @PrimaryKey(autoGenerate = true) var primaryKey: Long = 0,
    var id: Int = 0,
    var title: String = "",
    var message: String = "",
    var event: String = "",
    @ColumnInfo(name = "uri") var navigationUri: String = "",
    var category: String = "",
    var timeStamp: Long = 0,
    var read: String = "unseen",
    var fileName: String = "",
    var wifiState: String = "na"
) {
    /** The row as the notification pipeline hands it in (its account id is not stored). */
    @Ignore
    constructor(
        primaryKey: Long, notificationId: Int, title: String, message: String, category: String,
        contentData: String, eventName: String, guid: String, eventTime: Long, fileName: String,
        fileNameAsSubTitle: String
    ) : this(
        primaryKey, notificationId, title, message, eventName, contentData, category, eventTime,
        "unseen", fileName, fileNameAsSubTitle
    )
}
