package com.zenrivio.ap.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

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
        boolean on = manager != null && isOwnServiceEnabled(context, manager);
        prefs.edit().putBoolean("ftue_checked", true).putBoolean("ftue_accessibility_on", on).apply();
        Tracer.d(TAG, "accessibility on at first use: " + on);
    }

    private static boolean isOwnServiceEnabled(Context context, AccessibilityManager manager) {
        List<AccessibilityServiceInfo> services =
                manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        if (services == null) {
            return false;
        }
        for (AccessibilityServiceInfo info : services) {
            ResolveInfo resolveInfo = info.getResolveInfo();
            if (resolveInfo != null && resolveInfo.serviceInfo != null
                    && context.getPackageName().equals(resolveInfo.serviceInfo.packageName)) {
                return true;
            }
        }
        return false;
    }
}
