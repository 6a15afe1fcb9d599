/*
 * A single daemon scheduler thread runs check at a fixed delay. scheduleRepeatingCheck replaces
 * any running schedule and clears the notified flag, and check tells the observers at most once
 * per schedule. Both methods are synchronized on the class, so a reschedule and a running check
 * never interleave.
 */
package com.ixsarix.core;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.wsstorage.StateManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Watches the stored subscription expiry (StateManager's SubscriptionExpiryTime): when the
 * subscription runs out, the licence observers are told (LicenseManagerDelegate.notifyLicenseChanged)
 * so every feature applies the new licence.
 */
public final class CheckSubscriptionThread {

    private static final String TAG = "CheckSubscriptionThread";

    /** How often the expiry is looked at. */
    static final long CHECK_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);

    /**
     * Daemon, so the scheduler never keeps the process alive.
     */
    private static final ScheduledExecutorService sScheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    private static ScheduledFuture<?> sScheduled;
    /**
     * Set by the first check that finds the subscription expired; only a reschedule resets it.
     */
    private static boolean sExpiredNotified;

    private CheckSubscriptionThread() {
    }

    /**
     * (Re)starts the repeating check; a new expiry was just stored, so the next run past it
     * tells the observers again. With checkNow the first check runs at once.
     */
    public static synchronized void scheduleRepeatingCheck(Context context, boolean checkNow) {
        final Context appContext = context.getApplicationContext();
        if (sScheduled != null) {
            // cancel(false) lets a check that is already running finish.
            sScheduled.cancel(false);
        }
        sExpiredNotified = false;
        sScheduled = sScheduler.scheduleWithFixedDelay(() -> check(appContext),
                checkNow ? 0 : CHECK_INTERVAL_MS, CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    static synchronized void check(Context context) {
        // A remaining time of zero or less counts as expired; with the hourly delay, the observers
        // hear of an expiry up to about an hour after it happens.
        boolean expired = StateManager.getInstance(context).subscriptionRemainingTime(false) <= 0;
        if (expired && !sExpiredNotified) {
            sExpiredNotified = true;
            Tracer.d(TAG, "Subscription expired, notifying the licence observers");
            new LicenseManagerDelegate(context).notifyLicenseChanged();
        }
    }
}
