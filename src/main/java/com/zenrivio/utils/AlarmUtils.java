/*
 * Static pass-throughs to AlarmManager.set and setInexactRepeating, so callers have one place for
 * inexact alarm scheduling.
 */
package com.zenrivio.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * Alarms that stay inexact: the system may batch them with others to save power.
 */
public final class AlarmUtils {

    private AlarmUtils() {
    }

    /**
     * One alarm at triggerAtMillis (of the clock that type names).
     */
    public static void set(AlarmManager manager, int type, long triggerAtMillis, PendingIntent operation) {
        // From Android 4.4, set is itself inexact; an exact time needs setExact, not this helper.
        manager.set(type, triggerAtMillis, operation);
    }

    /**
     * A repeating alarm from triggerAtMillis, every intervalMillis.
     */
    public static void setInexactRepeating(AlarmManager manager, int type, long triggerAtMillis,
            long intervalMillis, PendingIntent operation) {
        manager.setInexactRepeating(type, triggerAtMillis, intervalMillis, operation);
    }
}
