/*
 * Looks up an installed app through the PackageManager and returns its label, or its versionName,
 * as text.
 */
package com.zenrivio.vsm.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Names and versions of installed apps; null when the app is not installed.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getAppVerName(Context context, String packageName) {
        try {
            // versionName can itself be null when the app declares none, which reads the same as a
            // missing app.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
