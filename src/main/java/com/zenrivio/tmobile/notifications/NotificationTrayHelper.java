package com.zenrivio.tmobile.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Puts the carrier notifications in the status bar tray and takes them out, by id; their builders
 * name the "default" channel, which is made on first use.
 */
public class NotificationTrayHelper {

    static final String CHANNEL_ID = "default";

    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationTrayHelper(Context context) {
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(NotificationCompat.Builder builder, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager.getNotificationChannel(CHANNEL_ID) == null) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        mManager.notify(id, builder.build());
    }

    public void cancel(int id) {
        mManager.cancel(id);
    }
}
