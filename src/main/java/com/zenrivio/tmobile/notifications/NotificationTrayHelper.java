/*
 * Wraps the system NotificationManager for posting and removing notifications by id, creating the
 * "default" channel on Android 8 and later the first time something is posted.
 */
package com.zenrivio.tmobile.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts and removes the carrier notifications in the system tray, on the "default" channel their
 * builders name.
 */
class NotificationTrayHelper {

    private final Context mContext;
    private final NotificationManager mManager;

    NotificationTrayHelper(Context context) {
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    void notify(NotificationCompat.Builder builder, int id) {
        // The channel is created only when missing, so its name keeps the eula_reminder_ntf_title
        // text of the language in use at that first post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager.getNotificationChannel("default") == null) {
            mManager.createNotificationChannel(new NotificationChannel("default",
                    mContext.getString(com.quavevex.suite.R.string.eula_reminder_ntf_title),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        mManager.notify(id, builder.build());
    }

    void cancel(int id) {
        mManager.cancel(id);
    }
}
