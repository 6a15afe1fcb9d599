/*
 * Forwards recognized QuaveVexIntents actions from broadcasts to background handling.
 * handleBroadcast maps the action to a QuaveVexIntents value and passes any match to
 * handleWSIntentInService. On API 26 and later, that method schedules a TMOJobService job through
 * WorkManagerUtils, which covers three actions. On older versions, it starts TMOService with the
 * intent that the enum builds. Subclasses supply onReceiveWSIntentBroadcast.
 */
package com.zenrivio.tmobile.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseReceiver;
import com.zenrivio.tmobile.services.TMOJobService;
import com.zenrivio.tmobile.services.TMOService;
import com.zenrivio.work.WorkManagerUtils;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.QuaveVexJob;

/**
 * Base for receivers that hand known QuaveVexIntents actions off to a service or to scheduled
 * work instead of doing the work inline.
 */
public abstract class TMOBaseReceiver extends BaseReceiver {
    String tag = getClass().getSimpleName();

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        // Because of this early return, actions are handled only while StateManager reports that
        // the EULA has not been accepted.
        if (StateManager.getInstance(context).
                hasEULABeenAccepted()) {

            return;
        }

        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "NOTI : Intent: " + intent);
        }
        // Actions that do not map to a QuaveVexIntents value yield null and are dropped.
        QuaveVexIntents quaveVexIntent = QuaveVexIntents.getIntent(intent.getAction());
        if (quaveVexIntent != null) {
            Tracer.d(tag, "NOTI : Intent action is listed in QuaveVexIntents, so handle it");
            handleWSIntentInService(quaveVexIntent, context);
        }else {
            Tracer.d(tag, "NOTI : Intent action is NOT listed in QuaveVexIntents, so ignore it");
        }
    }

    protected void handleWSIntentInService(QuaveVexIntents intent, Context context) {
        if (intent != null){
            Tracer.d(getClass().getSimpleName(), "NOTI : Starting service to handle intent: " + intent);
            // Android O restricts starting background services, so API 26 and above go through
            // scheduled work. Below that, the service is started directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                scheduleIntentWork(intent, context);
            }else{
                // The service receives the intent that the enum builds for this action. The
                // received broadcast itself is not passed on.
                Intent newIntent = intent.getIntentObj(context);
                newIntent.setClass(context, TMOService.class);
                context.startService(newIntent);
            }
        }
    }


    protected abstract void onReceiveWSIntentBroadcast(Context context, QuaveVexIntents action);

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void scheduleIntentWork(QuaveVexIntents intent, Context context) {
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "NOTI : startServiceInAndroidO ");
        }
        try {
            Intent newIntent = intent.getIntentObj(context);
            // The enum is recovered by rebuilding the intent and reading its action back. If that
            // action does not map, action is null. The switch then throws a NullPointerException,
            // the catch below swallows it, and nothing is scheduled.
            QuaveVexIntents action = QuaveVexIntents.getIntent(newIntent.getAction());
            switch (action) {

                case SYS_BOOT_COMPLETED:
                    // Each case schedules a TMOJobService job by its QuaveVexJob id with the same
                    // arguments (1L, false, false); only the id differs.
                    WorkManagerUtils.scheduleWork(context, TMOJobService.class,
                            QuaveVexJob.TMO_SERVICE_BOOT_COMPLETED.getId(), 1L, false, false);
                    break;

                case SYS_PACKAGE_REPLACED:
                    WorkManagerUtils.scheduleWork(context, TMOJobService.class,
                            QuaveVexJob.TMO_SERVICE_PACKAGE_REPLACED.getId(), 1L, false, false);
                    break;

                case EULA_REMINDER_NOTIFICATION:
                    WorkManagerUtils.scheduleWork(context, TMOJobService.class,
                            QuaveVexJob.TMO_SERVICE_REMIND_NOTIFICATION.getId(), 1L, false, false);
                    break;

                // On API 26 and above, any other recognized action is dropped. On older versions,
                // every recognized action reaches TMOService.
                default:
                    break;
            }
        } catch (Exception e) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, "NOTI : exception in startServiceInAndroidO ");
            }
        }
    }
}
