/*
 * One PendingIntent to SilentActivationReceiver, carrying actiontype=upgrade under the fixed
 * REQUEST_CODE, schedules the inexact daily RTC alarm and, when rebuilt later, finds and cancels
 * it. RTC does not wake the device; a due alarm fires at the next wake-up.
 */
package com.zenrivio.tmobile;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.tmobile.receivers.SilentActivationReceiver;

/**
 * The daily alarm that, while the carrier plan is the basic one (MMS), offers the upgrade: it
 * fires SilentActivationReceiver, which opens the silent registration. Stopped once the plan
 * changes.
 */
public class ScheduleAlarmUpgrationTask {

    private static final String TAG = "ScheduleAlarmUpgrationTask";
    private static final int REQUEST_CODE = 4711;

    private final Context mContext;

    public ScheduleAlarmUpgrationTask(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Extras are ignored when PendingIntents are matched, so the receiver and REQUEST_CODE
     * identify the alarm; FLAG_IMMUTABLE states the mutability Android 12 demands.
     */
    private PendingIntent alarmIntent(int flags) {
        Intent intent = new Intent(mContext, SilentActivationReceiver.class).putExtra("actiontype", "upgrade");
        return PendingIntent.getBroadcast(mContext, REQUEST_CODE, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public void StartScheduledAlarm() {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent(PendingIntent.FLAG_UPDATE_CURRENT));
        Tracer.d(TAG, "upgrade alarm scheduled");
    }

    public void StopScheduleAlarm() {
        // FLAG_NO_CREATE yields null when none exists, so stopping an unscheduled alarm does
        // nothing; cancelling the PendingIntent too makes a later check find none.
        PendingIntent pendingIntent = alarmIntent(PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            ((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            pendingIntent.cancel();
            Tracer.d(TAG, "upgrade alarm stopped");
        }
    }
}
