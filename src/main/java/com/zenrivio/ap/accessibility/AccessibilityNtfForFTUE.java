package com.zenrivio.ap.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.zenrivio.android.debug.Tracer;

/**
 * First use of app privacy: notes whether the app's accessibility service (which lets app
 * privacy see the apps the user opens) is on, once, at the first start.
 */
public final class AccessibilityNtfForFTUE {

    private static final String TAG = "AccessibilityNtfForFTUE";

    private AccessibilityNtfForFTUE() {
    }

    public static void start(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("ap_config", Context.MODE_PRIVATE);
        if (prefs.getBoolean("ftue_checked", false)) {
            return;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean on = manager != null && manager.isEnabled();
        prefs.edit().putBoolean("ftue_checked", true).putBoolean("ftue_accessibility_on", on).apply();
        Tracer.d(TAG, "accessibility on at first use: " + on);
    }
}
