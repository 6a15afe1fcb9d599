/*
 * A scheduled callback that checks activation when it fires and then cancels its own schedule by
 * name, so it does not fire again unless scheduled anew.
 */
package com.zenrivio.activation;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.schedule.ScheduleManagerDelegate;
import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

/**
 * Runs when the deferred-registration period (DEFERRED_REGISTRATION_EXPIRE_DAY) is over: a device
 * still not activated loses the deferred subscription and is unregistered again; either way the
 * check is not needed any more.
 */
public class DeferredRegistrationCheckReminder implements ScheduleReminder {
    static final String SCHEDULE_NAME = "mfe.schedule.deferred.registration.check";

    @Override
    public void onSchedule(Context context) {
        if (!StateManager.getInstance(context).isActivated()) {
            Tracer.d("DeferredRegistrationCheck", "Deferred registration expired");
            // Overwrites the stored subscription with these fixed values and the current time,
            // whatever was stored before.
            ConfigManager.getInstance(context).setSubscriptionInformation(0, 0, 0L,
                    System.currentTimeMillis(), true);
        }
        // Cancelled after the check in both branches, including when the device is activated.
        new ScheduleManagerDelegate(context).cancel(SCHEDULE_NAME);
    }
}
