/*
 * Wraps a platform notification channel. The sticky channel uses a fixed id, the app's label as
 * its name and low importance.
 */
package com.zenrivio.notificationtray;

import android.content.Context;

/**
 * The app's notification channels.
 */
public class NotificationChannel {

    private static final String STICKY_ID = "sticky_notifications";

    private final android.app.NotificationChannel mChannel;

    private NotificationChannel(android.app.NotificationChannel channel) {
        mChannel = channel;
    }

    /** The quiet channel of the app's lasting status notifications. */
    public static NotificationChannel getStickyNotificationChannel(Context context) {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Each call builds a new object with the same id. Nothing here registers it with the
        // system, and the platform class needs API level 26 or higher.
        return new NotificationChannel(new android.app.NotificationChannel(STICKY_ID, name,
                android.app.NotificationManager.IMPORTANCE_LOW));
    }

    public android.app.NotificationChannel getAndroidNotificationChannel() {
        return mChannel;
    }

    public String getChannelId() {
        return mChannel.getId();
    }
}
