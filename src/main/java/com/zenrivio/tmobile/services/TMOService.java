/*
 * A started service that shows the EULA reminder notification for boot, package-replaced and
 * reminder intents. onStartCommand hands each intent to an IntentRunnable on BackgroundWorker. The
 * runnable maps the intent action through QuaveVexIntents to choose the notification flags and
 * trigger string. Whatever the action, the runnable calls stopSelf when it finishes, so the
 * service stays running only while that work is handled.
 */
package com.zenrivio.tmobile.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseService;
import com.zenrivio.tmobile.notifications.EULAReminderNotification;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class TMOService extends BaseService {
    private static final String TAG = "TMOService";

    private void showEulaReminder(Context context, boolean bootCompleted, boolean packageReplaced, String triggerPoint) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "NOTI : Handling EULA reject notification, system booted: " + bootCompleted
                    + " isUpgraded : " + packageReplaced);
        }
        EULAReminderNotification notification = new EULAReminderNotification(context, bootCompleted, packageReplaced);
        notification.setTriggerPoint(triggerPoint);
        notification.displayNotification();
    }

    /**
     * The intent is processed asynchronously, so this method returns at once with whatever start
     * mode BaseService.onStartCommand chooses.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "NOTI : intent = " + QuaveVexIntents.getIntent(intent.getAction()));
        }
        BackgroundWorker.submit(new IntentRunnable(intent, this));
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Holds the application context, not the service itself, for building the notification.
     */
    private class IntentRunnable implements Runnable {
        @NonNull
        private final Intent intent;
        @NonNull
        private final Context appContext;

        IntentRunnable(@NonNull Intent intent, @NonNull Context context) {
            this.intent = intent;
            this.appContext = context.getApplicationContext();
        }

        /**
         * Boot maps to (true,false) with the restart trigger, package replaced to (false,true)
         * with the update trigger, and the reminder intent to (false,false) with the reminder
         * trigger. Other actions show nothing.
         */
        public void run() {
            try {
                switch (QuaveVexIntents.getIntent(intent.getAction())) {
                    case SYS_BOOT_COMPLETED:
                        showEulaReminder(appContext, true, false, appContext.getString(R.string.TRIGGER_DEVICE_RESTART));
                        break;
                    case SYS_PACKAGE_REPLACED:
                        showEulaReminder(appContext, false, true, appContext.getString(R.string.TRIGGER_APP_UPDATE));
                        break;
                    case EULA_REMINDER_NOTIFICATION:
                        showEulaReminder(appContext, false, false,appContext.getString(R.string.TRIGGER_REMINDER));
                        break;
                    default:
                        break;
                }
            } finally {
                Service service = TMOService.this;
                if (null != service) {
                    service.stopSelf();
                }
            }
        }
    }
}
