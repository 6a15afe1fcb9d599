package com.zenrivio.ap.data;

import android.content.Context;

/**
 * The app privacy component's own settings (preferences "ap_storage").
 */
public final class APStorage {

    private static final String PREFS = "ap_storage";

    private APStorage() {
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /** Forgets every setting (the user's data is cleared). */
    public static void reset(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
