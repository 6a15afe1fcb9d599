/*
 * Holds one partial wake lock, which keeps the CPU running while the screen may turn off, and
 * which ends by itself after timeoutMs.
 */
package com.zenrivio.vsmandroid.sysbase;

import android.content.Context;
import android.os.PowerManager;

/**
 * A wake lock held for a while (e.g. during an update).
 */
public class PowerManagerEx {
    private PowerManager.WakeLock wakeLock;

    public void acquire(Context context, int timeoutMs) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        // Each call creates a new lock and replaces the field, so release reaches only the latest
        // one.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "vsm:update");
        wakeLock.acquire(timeoutMs);
    }

    public void release() {
        // The lock may already have timed out, and releasing a lock that is not held throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
