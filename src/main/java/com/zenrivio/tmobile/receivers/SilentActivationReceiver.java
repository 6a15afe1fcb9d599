/*
 * On every broadcast it receives, stops the scheduled alarm when ConfigManager.isSychON() is true,
 * then opens TMobileSilentRegistrationActivity in a new task and passes along the incoming
 * "actiontype" extra. The alarm is always stopped before the activity starts.
 */
package com.zenrivio.tmobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.activities.TMobileSilentRegistrationActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.tmobile.ScheduleAlarmUpgrationTask;
import com.zenrivio.wsstorage.ConfigManager;

public class SilentActivationReceiver extends BroadcastReceiver {

    private String tag = "SilentActivationReceiver";


    private void launchRegistrationActivity(Context context, Intent intent) {
        Tracer.d(tag,"ACTION : " + intent.getStringExtra("actiontype"));
        Intent registrationIntent = new Intent(context, TMobileSilentRegistrationActivity.class);
        // NEW_TASK is required because a receiver's Context is not an Activity. CLEAR_TASK,
        // combined with it, discards any existing task of that activity, so the registration
        // screen starts on an empty stack.
        registrationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        // If the incoming intent has no "actiontype" extra, null is copied into the new intent.
        registrationIntent.putExtra("actiontype", intent.getStringExtra("actiontype"));
        context.startActivity(registrationIntent);
    }

    /**
     * Stop the schedule Alarm
     */
    private void stopScheduleAlarm(Context context) {
        ScheduleAlarmUpgrationTask scheduleAlarmTask = new ScheduleAlarmUpgrationTask(context);
        scheduleAlarmTask.StopScheduleAlarm();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Tracer.d(tag, "Opening Silent registration activity");
        /* This is to cancel the Scheduler if it is already ON */
        if( ConfigManager.getInstance(context).isSychON()){
            stopScheduleAlarm(context);
        }
        launchRegistrationActivity(context, intent);
    }
}
