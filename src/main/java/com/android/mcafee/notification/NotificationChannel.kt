/*
 * Maps a channel id to a platform NotificationChannel built from one enum entry's id, name and
 * importance.
 */
package com.android.mcafee.notification

import android.app.NotificationManager
import android.content.Context

/**
 * The app's notification channels: id, name and importance of each.
 */
enum class NotificationChannel(val channelId: String, val channelName: String, val importance: Int) {
    PUSH_NOTIFICATION_CHANNEL("push_notification_channel", "Alerts", NotificationManager.IMPORTANCE_DEFAULT);

    companion object {
        /**
         * The platform channel for the given id (the push channel for an unknown id).
         */
        @JvmStatic
        fun getChannel(context: Context?, channelId: String): android.app.NotificationChannel {
            // Example: getChannel(context, "other") finds no entry and returns a channel with id
            // "push_notification_channel". Each call builds a new object.
            val channel = values().firstOrNull { it.channelId == channelId } ?: PUSH_NOTIFICATION_CHANNEL
            return android.app.NotificationChannel(channel.channelId, channel.channelName, channel.importance)
        }
    }
}
