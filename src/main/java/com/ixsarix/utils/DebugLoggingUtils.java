/*
 * Keeps one static click count that callers raise with increaseCounter and read with
 * getClicksCount. A delayed task on the UI-thread handler zeroes that count when the series timer
 * runs out.
 */
package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.android.concurrent.UIThreadHandler;

/**
 * Counts the clicks of the hidden debug-logging gesture (taps on the action-bar home icon). A
 * series starts with the first click and lasts {@link #CLICKS_TIMER_MS}; when the timer runs
 * out the count starts again from zero.
 */
public final class DebugLoggingUtils {

    /** How long one series of clicks may take. */
    public static final long CLICKS_TIMER_MS = 5000L;

    /**
     * Shared by all callers, and read or written only inside the synchronized methods, so the
     * count stays consistent across threads.
     */
    private static int sClicksCount;

    private static final Runnable RESET_CLICKS = new Runnable() {
        @Override
        public void run() {
            resetCounter();
        }
    };

    private DebugLoggingUtils() {
    }

    public static synchronized int getClicksCount() {
        return sClicksCount;
    }

    public static synchronized void increaseCounter() {
        sClicksCount++;
    }

    public static synchronized void resetCounter() {
        sClicksCount = 0;
    }

    /**
     * Arms the timer of the series now starting: when it runs out the count goes back to zero.
     */
    public static void registerAlarmForClicksTimer(Context context) {
        // Removing the pending reset first keeps at most one reset queued, and each call restarts
        // the full five seconds.
        UIThreadHandler.removeCallbacks(RESET_CLICKS);
        UIThreadHandler.postDelayed(RESET_CLICKS, CLICKS_TIMER_MS);
    }
}
