/*
 * Holds the home scan screen's visibility flag and answers whether a user-visible scan is running
 * by asking ScanUtils, which queries the engine each time.
 */
package com.zenrivio.utils;

import android.content.Context;

/**
 * Whether the home scan screen is shown and a scan started from it runs.
 */
public final class ScanUtil {
    /** The home scan screen is on screen (set while it is resumed). */
    public static boolean isMainScanVisible = false;

    private ScanUtil() {
    }

    /** A scan the user sees (a manual or messaging scan) is running. */
    public static boolean isForegroundScanRunning(Context context) {
        return ScanUtils.hasVisibleScanRunning(context);
    }
}
