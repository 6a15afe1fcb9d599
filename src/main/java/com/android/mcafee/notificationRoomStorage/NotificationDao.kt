/*
 * Room DAO over NotificationListTable that backs NotificationDBManagerImpl. Room generates the SQL
 * bindings from the annotations, binding each :name placeholder to the matching parameter. The
 * list query returns rows with the highest primary key first, counts come back as Int, and
 * single-key lookups return a Long.
 */
package com.android.mcafee.notificationRoomStorage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationDao {

    /**
     * With REPLACE, inserting an item whose primary key already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: NotificationItem)

    @Query("SELECT primaryKey, id, title, message, event, uri, category, timeStamp, read, fileName, wifiState  FROM NotificationListTable ORDER BY primaryKey DESC")
    fun getNotificationList(): MutableList<NotificationItem>


    @Query("SELECT COUNT(*) FROM NotificationListTable")
    fun fetchTotalRecords(): Int

    @Query("DELETE FROM NotificationListTable")
    fun deleteAllRecords()


    @Delete
    fun delete(item: NotificationItem): Int

    @Query("DELETE FROM NotificationListTable where fileName = :fileName")
    fun deleteNotificationOnFileName(fileName:String): Int

    @Query("DELETE FROM NotificationListTable where category = :category")
    fun deleteNotificationOnCategory(category:String)


    @Query("DELETE FROM NotificationListTable where primaryKey = :primaryKey")
    fun deleteNotificationOnKey(primaryKey: Long)


    /**
     * Unlike the exact-match delete by category, this counts substring matches. For example,
     * category "scan" also counts rows whose category is "wifi_scan".
     */
    @Query("Select count(*) From NotificationListTable where category LIKE '%' || :category || '%'")
    fun fetchNotificationCountOnCategory(category:String):Int

    /**
     * Marks one row as read by storing the text 'seen' in its read column.
     */
    @Query("UPDATE NotificationListTable SET read = 'seen' where primaryKey = :primaryKey")
    fun updateNotificationReadState(primaryKey: Long)

    /**
     * There is no where clause, so every row receives the same timeStamp.
     */
    @Query("UPDATE NotificationListTable SET timeStamp = :timeStamp")
    fun updateNotification(timeStamp: Long)

    @Query("SELECT primaryKey FROM NotificationListTable where title = :title and message = :message")
    fun getPrimaryKey(title: String, message: String): Long

    @Query("SELECT primaryKey FROM NotificationListTable where category = :category")
    fun getPrimaryKeyOnCategory(category: String): Long

    @Query("SELECT primaryKey FROM NotificationListTable where event = :event")
    fun getPrimaryKeyOnEvent(event: String): Long



}
