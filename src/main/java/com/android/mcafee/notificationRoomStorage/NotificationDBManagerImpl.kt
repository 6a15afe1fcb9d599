/*
 * Implements NotificationDBManager by forwarding each call to a Room NotificationDao. Three
 * deletions (all records, by category and by key) are launched on a new IO-dispatcher coroutine
 * and return at once, so the rows may still exist when the call returns. Every other method runs
 * its DAO call on the caller's thread and returns the result directly.
 */
package com.android.mcafee.notificationRoomStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

class NotificationDBManagerImpl(private val notificationDao: NotificationDao) :
    NotificationDBManager {



    override fun delete(item: NotificationItem): Int {
        return notificationDao.delete(item)
    }

    /**
     * Each call creates a fresh CoroutineScope that is tied to no caller lifecycle, so the
     * launched delete is never cancelled along with the caller.
     */
    override fun deleteAllRecords() {
        CoroutineScope(IO).launch {
            notificationDao.deleteAllRecords()
        }

    }

    override fun deleteNotificationOnCategory(category:String) {
        CoroutineScope(IO).launch {
            notificationDao.deleteNotificationOnCategory(category)
        }

    }

    /**
     * Returns the primary key that getPrimaryKeyOnEvent finds for this event. No row is removed by
     * this call.
     */
    override fun deleteNotificationOnEvent(event:String): Long {
        return notificationDao.getPrimaryKeyOnEvent(event)
    }

    override fun deleteNotificationOnFileName(fileName: String): Int {
       return notificationDao.deleteNotificationOnFileName(fileName)
    }

    override fun deleteNotificationOnKey(primaryKey:Long) {
        CoroutineScope(IO).launch {
            notificationDao.deleteNotificationOnKey(primaryKey)
        }
    }

    override fun fetchNotificationCountOnCategory(category: String): Int {
        return notificationDao.fetchNotificationCountOnCategory(category)
    }

    override fun fetchTotalRecords(): Int {
        return notificationDao.fetchTotalRecords()
    }


    override fun getNotificationList(): MutableList<NotificationItem> {
        return notificationDao.getNotificationList()
    }

    override fun getPrimaryKey(title: String,message:String): Long {
        return notificationDao.getPrimaryKey(title,message)
    }

    override fun getPrimaryKeyOnCategory(category: String): Long {
        return notificationDao.getPrimaryKeyOnCategory(category)
    }

    override fun insert(item: NotificationItem) {
        return notificationDao.insert(item)
    }

    override fun updateNotification(timeStamp: Long) {
        notificationDao.updateNotification(timeStamp)
    }

    override fun updateNotificationReadState(primaryKey: Long) {
        notificationDao.updateNotificationReadState(primaryKey)
    }

}
