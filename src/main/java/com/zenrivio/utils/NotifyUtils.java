/*
 * Posts the scan's two notifications on vsm_channel under fixed ids. THREAT_ID is the threat
 * notice, replaced on each show and removed by hideNotify; TICKER_ID is a ticker replaced by the
 * next and dismissed when tapped. manager creates the channel on Android 8 and later before any
 * post.
 */
package com.zenrivio.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenrivio.vsm.resources.R;

/**
 * The device scan's status bar entries: the threat notification (shown while threats are
 * recorded) and passing tickers.
 */
public final class NotifyUtils {
    static final String CHANNEL = "vsm_channel";
    static final int THREAT_ID = 0x5C4;
    static final int TICKER_ID = 0x5C5;

    private NotifyUtils() {
    }

    private static NotificationManager manager(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL) == null) {
            nm.createNotificationChannel(new android.app.NotificationChannel(CHANNEL,
                    context.getString(R.string.vsm_str_menu_item_scan_now), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return nm;
    }

    /** Shows the threat notification; a removal updates it quietly. */
    public static void showNotify(Context context, boolean afterRemoval) {
        // The same id each time, so a repeated show updates the one notification; setOnlyAlertOnce
        // keeps an update from sounding again while it is shown.
        manager(context).notify(THREAT_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_as_status)
                .setContentTitle(context.getString(R.string.vsm_str_threats_found))
                .setOnlyAlertOnce(afterRemoval)
                .build());
    }

    public static void hideNotify(Context context) {
        manager(context).cancel(THREAT_ID);
    }

    public static void showTicker(Context context, int priority, String text) {
        // Priority only matters before Android 8; from then on the channel's importance applies.
        manager(context).notify(TICKER_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_as_status)
                .setContentText(text)
                .setTicker(text)
                .setPriority(priority)
                .setAutoCancel(true)
                .build());
    }
}
