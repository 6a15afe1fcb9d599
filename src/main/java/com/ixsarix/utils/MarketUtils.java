/*
 * Checks the installed packages through PackageManager.
 */
package com.ixsarix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app stores on the device.
 */
public class MarketUtils {

    private static final String GOOGLE_PLAY = "com.android.vending";

    /** Whether the Google Play store app is installed (and enabled). */
    public static boolean isGooglePlayInstalled(Context context) {
        try {
            // Flags 0 ask for no extra data. A package that is installed but disabled gives false
            // here.
            return context.getPackageManager().getApplicationInfo(GOOGLE_PLAY, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed throws NameNotFoundException, which also gives
            // false.
            return false;
        }
    }
}
