/*
 * Keeps the upsell notification's state in a private preferences file named "upsell_notification",
 * reached through one shared instance per application context; callers read integer entries by
 * name and record whether the notification's action was used.
 */
package com.ixsarix.notification.upsellNotificationHelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the upsell notification: which of its messages was shown last ("msgCounter") and
 * whether the user acted on it (opened the upsell screen from it).
 */
public class UpsellNotificationManager {

    private static UpsellNotificationManager sInstance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private UpsellNotificationManager(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("upsell_notification", Context.MODE_PRIVATE);
    }

    public static synchronized UpsellNotificationManager getInstance(Context context) {
        // A new instance replaces the shared one when the caller's application context differs, so
        // the preferences always come from the current application.
        if (sInstance == null || sInstance.appContext != context.getApplicationContext()) {
            sInstance = new UpsellNotificationManager(context);
        }
        return sInstance;
    }

    public int getIntegerPolicy(String name, int defValue) {
        return prefs.getInt(name, defValue);
    }

    public void setActionConsumed(boolean consumed) {
        prefs.edit().putBoolean("actionConsumed", consumed).apply();
    }
}
