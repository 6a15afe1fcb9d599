/*
 * Room database with the single notification table, opened by file name through create.
 */
package com.android.mcafee.notificationRoomStorage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The app's notification inbox database.
 */
@Database(entities = [NotificationItem::class], version = 1, exportSchema = false)
abstract class NotificationDatabase : RoomDatabase() {

    abstract fun notificationDao(): NotificationDao

    companion object {
        private const val DB_NAME = "notification_list.db"

        /**
         * Each call builds a separate instance; NotificationStorageModule provides it as a
         * singleton, so one instance is shared.
         */
        fun create(context: Context): NotificationDatabase =
            Room.databaseBuilder(context, NotificationDatabase::class.java, DB_NAME).build()
    }
}
