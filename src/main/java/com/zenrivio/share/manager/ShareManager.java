/*
 * Keeps per-trigger counters and thresholds in SharedPreferences under the prefixes count_ and
 * threshold_ plus the trigger name, behind one process-wide instance. Callers add events with
 * increaseTriggerCount and poll isTriggered, which resets the count when it answers true. Every
 * method synchronizes on the instance, so no count update is interleaved; apply changes memory at
 * once and the file later.
 */
package com.zenrivio.share.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when to offer the user to share the app: each trigger ("vsm_share", "ap_share", ...)
 * counts events, and is triggered once its count reaches its threshold (1 unless set). The counts
 * and thresholds are kept in private preferences.
 */
public final class ShareManager {

    private static final String PREFS = "share_manager";
    private static final String COUNT = "count_";
    private static final String THRESHOLD = "threshold_";
    private static final int DEFAULT_THRESHOLD = 1;

    private static ShareManager instance;

    private final SharedPreferences prefs;

    private ShareManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context fixes the instance; later contexts are ignored.
     */
    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    public synchronized void setThreshold(String trigger, int threshold) {
        prefs.edit().putInt(THRESHOLD + trigger, threshold).apply();
    }

    public synchronized void increaseTriggerCount(String trigger, int count) {
        prefs.edit().putInt(COUNT + trigger, prefs.getInt(COUNT + trigger, 0) + count).apply();
    }

    /**
     * Whether the trigger reached its threshold; a true answer starts its count again, so the offer
     * is made once per threshold reached.
     */
    public synchronized boolean isTriggered(String trigger) {
        int count = prefs.getInt(COUNT + trigger, 0);
        // Example: with threshold 3, counts of 1+1+1 give true and reset to 0; a threshold of 0
        // always triggers.
        if (count < prefs.getInt(THRESHOLD + trigger, DEFAULT_THRESHOLD)) {
            return false;
        }
        prefs.edit().putInt(COUNT + trigger, 0).apply();
        return true;
    }
}
