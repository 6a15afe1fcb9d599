package com.wearable.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the wearable companion library (not served by any registry): a paired watch is a
 * device this build does not have, so the notification is only logged.
 */
public class WearableCommUtil {
    private static final WearableCommUtil sInstance = new WearableCommUtil();

    public static WearableCommUtil getInstance() {
        return sInstance;
    }

    public void sendNotificationToWear(Context context) {
        Log.d("WearableCommUtil", "No paired wearable: notification for " + context.getPackageName() + " not sent");
    }
}
