/*
 * Cancels notifications by id through the system service. getInstance returns a new instance on
 * the application context each time, and cancel(id) affects only notifications posted with that id
 * and no tag.
 */
package com.zenrivio.notificationtray;

import android.content.Context;

/**
 * The status bar tray of the app's notifications, by id.
 */
public class NotificationTray {

    private final Context mContext;

    public static NotificationTray getInstance(Context context) {
        return new NotificationTray(context.getApplicationContext());
    }

    private NotificationTray(Context context) {
        mContext = context;
    }

    public void cancel(int id) {
        ((android.app.NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
