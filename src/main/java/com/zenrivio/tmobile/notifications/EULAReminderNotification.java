/*
 * Shows a reminder notification while the EULA is still unaccepted, using two values kept in
 * StateManager: a boot counter and the time the EULA was last recorded as not accepted.
 * displayNotification reads the interval from ConfigManager and does one of three things. It shows
 * the notification if forced or if the recorded time is at least that many days old. Otherwise, if
 * the boot counter equals the interval, it records the current time and starts the base class's
 * daily alarm. Showing clears the recorded time, cancels the alarm and reports the trigger point
 * to analytics.
 */
package com.zenrivio.tmobile.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenrivio.activities.TMobileSplashActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class EULAReminderNotification extends TMONotification {

	private static final String TAG = "EULAReminderNotification";
	private boolean incrementBootCount;
	private boolean forceShow;
	private String triggerPoint;

	public EULAReminderNotification(Context context) {
		// Passes 1000001 to the base constructor, which first tries it as an integer resource id
		// and falls back to the raw number as the tray id.
		super(context, 1000001);
	}
	
	/**
	 * Both flags default to false when the one-argument constructor is used.
	 */
	public EULAReminderNotification(Context context, boolean incrementBootCount, boolean forceShow) {
		this(context);
		this.incrementBootCount = incrementBootCount;
		this.forceShow = forceShow;
	}

	private boolean isBootCountMatch(int skipCounterThreshold) {
		StateManager stateManager = StateManager.getInstance(context);
		int bootCount = stateManager.getBootCountForEULAReminderNotification();
		Tracer.d(TAG, "NOTI : Nth boot notifications, current boot: "+bootCount+", required boot: "+skipCounterThreshold);
		
		// Exact equality means only the boot whose count hits the interval schedules the alarm;
		// any later boot with a higher count does not match.
		return bootCount == skipCounterThreshold;
	}

	private boolean isEulaNotAcceptedLongEnough(int skipCounterThreshold) {
		
		boolean acceptedLongEnoughBack = false;
		StateManager stateManager = StateManager.getInstance(context);
		long eulaNotAcceptedTime = stateManager.getEULANotAcceptedTime();
		Tracer.d(TAG, "NOTI : Eula Not accepted time : "+eulaNotAcceptedTime);
		
		// A stored time of 0 is treated as not recorded, so the check fails until a matching boot
		// stores a real time.
		if(eulaNotAcceptedTime>0){
			long currentTime = System.currentTimeMillis();
			long diff = currentTime - eulaNotAcceptedTime;

			// Integer division truncates, for example 71 hours is 255,600,000 ms, divided by
			// 86,400,000 gives 2 days.
			int daysDiff = (int) (diff / (24L * 60L * 60L * 1000L));
			Tracer.d(TAG, "NOTI : EULA not accepted time: "+formatDate(eulaNotAcceptedTime)+". Current time: "+formatDate(currentTime)+". Days passed after EULA skip: "+daysDiff+", required diff: "+skipCounterThreshold+" or greater");

			if(daysDiff >= skipCounterThreshold) {
				acceptedLongEnoughBack = true;
			}
		}
		return acceptedLongEnoughBack;
	}

	private void reportTriggerPoint(String triggerPoint) {
		Tracer.d(TAG, "System Notification Trigger Point : " + triggerPoint);
		TMOGAReporting.CSPEventReport(context, context.getString(R.string.event_eula_reminder_ntf_received),
				context.getString(R.string.event_eula_reminder_ntf_received_action),
				context.getString(R.string.event_eula_reminder_ntf_received_label), triggerPoint,
				context.getString(R.string.event_eula_reminder_ntf_received_screen), "General",
				context.getString(R.string.event_eula_reminder_ntf_received_category), "", "");
	}

	@Override
	protected Intent getIntent() {
		// The base class uses this intent to build and look up the alarm's broadcast
		// PendingIntent.
		return QuaveVexIntents.EULA_REMINDER_NOTIFICATION.getIntentObj(context);
	}

	@Override
	public void cancelNotification() {
		Tracer.d(TAG, "NOTI : Cancelling notification");
		// Cancels through NotificationTrayHelper, which is also what showNotification posts
		// through, rather than the base class's NotificationTray.
		new NotificationTrayHelper(context).cancel(mId);
	}

	@Override
	public void displayNotification() {
		Tracer.d(TAG, "NOTI : Inside checkAndDisplayNotification");
		StateManager stateManager = StateManager.getInstance(context);
		boolean eulaAccepted = stateManager.hasEULABeenAccepted();
		if(!eulaAccepted){
			//Increment boot count
			if(incrementBootCount){
				// The counter only grows when the caller asks for it, so other calls do not count
				// extra boots.
				StateManager.getInstance(context).incrementBootCountForEULAReminderNotification();
			}

			int eula_reminder_interval = ConfigManager.getInstance(context).getIntegerConfig(ConfigManager.Configuration.EULA_REMINDER_NOTIFICATION_INTERVAL);

			// For example, with an interval of 3 and a time recorded 3.5 days ago, daysDiff is 3,
			// so the notification shows.
			if(forceShow || isEulaNotAcceptedLongEnough(eula_reminder_interval)){
				Tracer.d(TAG, "NOTI : Showing notification");
				// Passes whatever setTriggerPoint stored, which is null if it was never called.
				showNotification(triggerPoint);
				// Stops the repeating alarm so it does not fire again after the reminder is shown.
				cancelAlarm();
			}else if(isBootCountMatch(eula_reminder_interval)){
				Tracer.d(TAG, "NOTI : Scheduling notification else part ");
				// The current time becomes the starting point that later
				// isEulaNotAcceptedLongEnough checks measure days from.
				stateManager.setEULANotAcceptedTime(System.currentTimeMillis());
				scheduleAlarm();
			}
			
		}else {
			// Once the EULA is accepted, any pending reminder alarm is removed.
			cancelAlarm();
		}
	}

	public void setTriggerPoint(String triggerPoint){
		this.triggerPoint = triggerPoint;
	}
	
	public void showNotification(String triggerPoint) {
		String titleString = context.getString(R.string.eula_reminder_ntf_title);
		String textString = context.getString(R.string.eula_reminder_ntf_text);

		NotificationCompat.Builder eulaReminderBuilder;
		Tracer.d(TAG, "NOTI : Adding notification to tray");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From API 26 the builder needs a channel id, and this one uses "default".
			eulaReminderBuilder = new NotificationCompat.Builder(context, "default")
					.setSmallIcon(com.zenrivio.auth.R.drawable.shell)
					.setContentTitle(titleString)
					.setContentText(textString)
					.setAutoCancel(true);
		}
		else{
			eulaReminderBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(com.zenrivio.auth.R.drawable.shell)
					.setContentTitle(titleString)
					.setContentText(textString)
					.setAutoCancel(true);
		}
		Intent launchIntent = new Intent(context, TMobileSplashActivity.class);
		launchIntent.setAction(QuaveVexIntents.EULA_REMINDER_NOTIFICATION.toString());
		// Request code 0 with FLAG_UPDATE_CURRENT reuses and updates any matching pending intent,
		// and the mutability flag is required on newer platform versions.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		eulaReminderBuilder.setContentIntent(contentIntent);
		NotificationTrayHelper notificationHelper = new NotificationTrayHelper(context);
		notificationHelper.notify(eulaReminderBuilder, mId);
		//Reset EULA Not accepted time
		StateManager.getInstance(context).setEULANotAcceptedTime(0);
		reportTriggerPoint(triggerPoint);
	}

}
