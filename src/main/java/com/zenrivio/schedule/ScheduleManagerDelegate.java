/*
 * Schedules named periodic work through WorkManager and runs a ScheduleReminder when it fires. The
 * set method builds a periodic request from a DailyTrigger and stores only the reminder's class
 * name as input data. ReminderWorker later creates a fresh reminder from that name by reflection
 * and calls onSchedule, so any fields the reminder held at scheduling time are not carried over.
 * The cancel method removes the work by the same name used in set.
 */
package com.zenrivio.schedule;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.debug.Tracer;

import java.util.concurrent.TimeUnit;

/**
 * Named schedules kept by WorkManager: setting a name again replaces its schedule; when one fires,
 * its reminder runs.
 */
public class ScheduleManagerDelegate {
    private static final String TAG = "ScheduleManager";
    private static final String KEY_REMINDER = "reminder";

    private final Context mContext;

    public ScheduleManagerDelegate(Context context) {
        mContext = context.getApplicationContext();
    }

    public void set(String name, DailyTrigger trigger, ScheduleReminder reminder) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(ReminderWorker.class,
                trigger.getIntervalMillis(), TimeUnit.MILLISECONDS)
                .setInitialDelay(trigger.getFirstDelayMillis(), TimeUnit.MILLISECONDS)
                .setInputData(new Data.Builder().putString(KEY_REMINDER, reminder.getClass().getName()).build())
                .build();
        WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.UPDATE, request);
    }

    public void cancel(String name) {
        WorkManager.getInstance(mContext).cancelUniqueWork(name);
    }

    /** Runs the reminder of a schedule that fired. */
    public static class ReminderWorker extends Worker {

        public ReminderWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            // When the input value is missing, reminder is null and Class.forName throws a
            // NullPointerException, which is caught below as a RuntimeException.
            String reminder = getInputData().getString(KEY_REMINDER);
            try {
                ((ScheduleReminder) Class.forName(reminder).getDeclaredConstructor().newInstance())
                        .onSchedule(getApplicationContext());
                return Result.success();
            } catch (ReflectiveOperationException | RuntimeException e) {
                Tracer.e(TAG, "Cannot run reminder " + reminder, e);
                return Result.failure();
            }
        }
    }
}
