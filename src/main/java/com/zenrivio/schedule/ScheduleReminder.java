/*
 * Defines the callback that a fired schedule invokes with the application context.
 */
package com.zenrivio.schedule;

import android.content.Context;

/**
 * The work a schedule runs when it fires; made anew by its class name each time (it needs a
 * no-argument constructor).
 */
public interface ScheduleReminder {
    void onSchedule(Context context);
}
