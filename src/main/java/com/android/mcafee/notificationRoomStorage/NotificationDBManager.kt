/*
 * Declares the storage operations for saved notification items. These cover insert, listing,
 * counting, and deletion by item, key, file name or category. They also mark items read, update
 * timestamps, and look up primary keys by title and message or by category.
 */
package com.android.mcafee.notificationRoomStorage

interface NotificationDBManager {

    fun insert(item: NotificationItem)

    fun getNotificationList(): MutableList<NotificationItem>

    fun fetchTotalRecords(): Int

    fun deleteAllRecords()

    fun delete(item: NotificationItem): Int

    fun deleteNotificationOnFileName(fileName:String): Int

    fun deleteNotificationOnCategory(category:String)

    fun deleteNotificationOnEvent(event:String): Long

    fun deleteNotificationOnKey(primaryKey:Long)

    fun fetchNotificationCountOnCategory(category:String):Int

    fun updateNotificationReadState(primaryKey: Long)

    fun updateNotification(timeStamp: Long)

    fun getPrimaryKey(title: String,message:String): Long

    fun getPrimaryKeyOnCategory(category: String): Long
}
