/*
 * Base class for tray notifications that can also run a daily repeating alarm. The constructor
 * resolves the tray id and caches the AlarmManager. A subclass supplies the broadcast intent
 * through getIntent. From that intent, getPendingIntent builds the alarm target with request code
 * 0, and isAlarmScheduled checks for an existing one with FLAG_NO_CREATE. scheduleAlarm and
 * cancelAlarm both rely on that check.
 */
package com.zenrivio.tmobile.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.notificationtray.NotificationTray;
import com.zenrivio.utils.AlarmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

abstract public class TMONotification {

	private static final String TAG = "TMONotification";

	protected Context context;
	protected int mId;
	protected AlarmManager alarmManager;

	protected TMONotification(Context context, int id) {
		// Keeps the application context rather than the caller's, so the instance does not hold on
		// to an Activity.
		this.context = context.getApplicationContext();
		
		try {
			mId = context.getResources().getInteger(id);
		} catch (Resources.NotFoundException e) {

			// A value that is not an integer resource is used directly as the id.
			mId = id;
		}
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	public abstract void displayNotification();

	public void cancelAlarm(){
		Tracer.d(TAG, "NOTI : cancelAlarm)() called");
		if(isAlarmScheduled()){
			Tracer.d(TAG, "NOTI : Cancelling alarm");
			alarmManager.cancel(getPendingIntent());
			// Cancelling the PendingIntent itself is what makes a later FLAG_NO_CREATE lookup
			// return null; without it isAlarmScheduled would stay true.
			getPendingIntent().cancel();
		}else{
			Tracer.d(TAG, "NOTI : onCancel alarm : alarm not scheduled");
		}
	}

	public void cancelNotification() {
		NotificationTray notificationTray = NotificationTray.getInstance(context);
		notificationTray.cancel(mId);
	}

	protected String formatDate(long timeInMilli){
		// Gives a fixed, locale-independent UTC timestamp for log output.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date  = new Date(timeInMilli);
		return formatter.format(date);
	}

	protected Intent getIntent() {
		// Subclasses that use alarms must override this, because the PendingIntent helpers pass
		// its result straight on.
		return null;
	}

	public PendingIntent getPendingIntent(){
		return PendingIntent.getBroadcast(context, 0, getIntent(), PendingIntent.FLAG_IMMUTABLE);
	}

	protected boolean isAlarmScheduled() {
		// FLAG_NO_CREATE returns an existing matching PendingIntent or null, without creating one.
		PendingIntent aPendingIntent = PendingIntent.getBroadcast(context, 0, getIntent(), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		
		boolean alarmScheduled = aPendingIntent != null;
		Tracer.d(TAG, "NOTI : Is alarm scheduled: "+alarmScheduled);

		return alarmScheduled;
	}

	public void scheduleAlarm(){
		if(!isAlarmScheduled()){
			long intervalMillis = 24L * 60L * 60L * 1000L;

			Tracer.d(TAG, "NOTI : Scheduling alarm");
			long ElapsedTime=System.currentTimeMillis();
			long alarmTriggerTime;
			// The first firing is one full day after the current wall-clock time, and it then
			// repeats every day, inexactly.
			alarmTriggerTime = ElapsedTime + intervalMillis;
			Tracer.d(TAG, "NOTI : ElapsedTime : "+ ElapsedTime + " Interval : "+intervalMillis + " Alarm Trigger time : "+alarmTriggerTime);

			AlarmUtils.setInexactRepeating(alarmManager, 0, alarmTriggerTime, intervalMillis, getPendingIntent());
		}else{
			Tracer.d(TAG, "NOTI : Alarm already scheduled ");
		}
	}
}
