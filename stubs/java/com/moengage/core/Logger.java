package com.moengage.core;

import android.util.Log;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): its log
 * facade, writing to logcat under the SDK tag within SdkConfig's log level.
 */
public class Logger {
    private static final String TAG = "MoEngage";

    private Logger() {
    }

    public static void v(String message) {
        if (SdkConfig.getConfig().logLevel >= 5) {
            Log.v(TAG, message);
        }
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
