/*
 * One shared WaitingMonitor records when waiting started and turns the time since then into a
 * fraction.
 */
package com.zenrivio.utils;

import android.content.Context;

/**
 * The scan progress bar's waiting share: the last tenth of the bar fills while the scan waits for
 * its cloud lookups.
 */
public final class ProgressBarUtils {
    private static final WaitingMonitor MONITOR = new WaitingMonitor();

    private ProgressBarUtils() {
    }

    public static WaitingMonitor getWaitingMonitor() {
        return MONITOR;
    }

    public static class WaitingMonitor {
        private long start;

        /**
         * Each call restarts from now; context is not used.
         */
        public void start(Context context) {
            start = System.currentTimeMillis();
        }

        /** 0 to 1 over the first ten seconds of waiting. */
        public float getWaitingProgress() {
            if (start == 0) return 0f;
            // After 2.5 s it is 0.25; from 10 s on it stays 1.
            return Math.min(1f, (System.currentTimeMillis() - start) / 10000f);
        }
    }
}
