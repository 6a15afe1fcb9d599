package com.zenrivio.ap.managers;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.zenrivio.ap.resources.R;
import com.zenrivio.notificationtray.NotificationChannel;
import com.zenrivio.sdk.ap.AppPrivacyManager;

/**
 * The app privacy notification about risky apps (tag and id R.integer.ap_ntf_new_app_id, group
 * "System_Notifications").
 */
public class NotificationMgr {

    private final Context context;

    private NotificationMgr(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationMgr getInstance(Context context) {
        return new NotificationMgr(context);
    }

    /**
     * Posts the showing notification again so that it tells the current count of risky apps in
     * the current language; removes it when the feature is off or no risky app is left.
     */
    public void resendNotification() {
        int id = context.getResources().getInteger(R.integer.ap_ntf_new_app_id);
        String tag = String.valueOf(id);
        android.app.NotificationManager nm =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification showing : nm.getActiveNotifications()) {
            if (!tag.equals(showing.getTag())) {
                continue;
            }
            int risky = AppPrivacyScanManager.getInstance(context).getRiskAppCount();
            if (!AppPrivacyManager.getInstance(context).isEnable() || risky == 0) {
                nm.cancel(tag, id);
                return;
            }
            NotificationChannel channel = NotificationChannel.getStickyNotificationChannel(context);
            nm.createNotificationChannel(channel.getAndroidNotificationChannel());
            String text = context.getResources().getQuantityString(R.plurals.ap_notable_risk__post, risky, risky);
            Notification notification = new NotificationCompat.Builder(context, channel.getChannelId())
                    .setSmallIcon(R.drawable.shell)
                    .setContentText(text)
                    .setGroup("System_Notifications")
                    .setContentIntent(showing.getNotification().contentIntent)
                    .setAutoCancel(true)
                    .build();
            nm.notify(tag, id, notification);
        }
    }
}
