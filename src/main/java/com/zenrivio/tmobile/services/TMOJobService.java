/*
 * A WorkManager worker, limited to API 26 and above, that shows the EULA reminder notification for
 * one of three jobs: first app launch, device boot or app update. doWork reads the JOB_ID integer
 * from the input data, defaulting to -1, and maps it to a QuaveVexJob. For each handled job it
 * brackets a background task with operationStart and operationEnded. showEulaReminder builds the
 * notification; its two flags and trigger string tell EULAReminderNotification which event caused
 * it.
 */
package com.zenrivio.tmobile.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.commandService.BaseWSWorker;
import com.zenrivio.tmobile.notifications.EULAReminderNotification;
import com.ixsarix.utils.QuaveVexJob;
import com.quavevex.suite.R;

@RequiresApi(api = Build.VERSION_CODES.O)
public class TMOJobService extends BaseWSWorker {
    private static final String TAG = "TMOJobService";

    /**
     * Constructor
     */
    public TMOJobService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * The boot and replace flags go to the notification constructor unchanged, and the localised
     * trigger string is set before display. Callers pass (false,false) for app launch,
     * (true,false) for boot and (false,true) for update.
     */
    private void showEulaReminder(boolean bootCompleted,boolean packageReplaced,String triggerPoint){
        if (Tracer.isLoggable(TAG, 3)){
        Tracer.d(TAG,"NOTI : Handling EULA reject notification, system booted: "+bootCompleted
                +" isUpgraded : "+packageReplaced);
        }
        EULAReminderNotification notification = new EULAReminderNotification(getApplicationContext(), bootCompleted, packageReplaced);
        notification.setTriggerPoint(triggerPoint);
        notification.displayNotification();
    }
    /**
     * Returns Result.success() as soon as the task is queued on BackgroundWorker, not when the
     * notification has been shown. Completion is reported only through operationEnded, which
     * receives the original input data. Job ids outside the three cases queue nothing and still
     * succeed.
     */
    @Override
    public @NonNull
    Result doWork() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "Starting TMOJobService command");
        }

        final Data inputData = getInputData();
        final QuaveVexJob job = QuaveVexJob.getJobById(inputData.getInt("JOB_ID", -1));
        switch (job) {
            case TMO_SERVICE_REMIND_NOTIFICATION:
                operationStart(TAG, "App Launched first time");
                // The notification is built on a BackgroundWorker thread, and operationEnded is
                // called only after showEulaReminder returns.
                BackgroundWorker.submit(new Runnable() {
                    @Override
                    public void run() {
                        showEulaReminder(false,false,
                                getApplicationContext().getString(R.string.TRIGGER_APP_LAUNCH));
                        operationEnded(TAG, "End Remind Notification.", inputData);
                    }
                });
                break;
            case TMO_SERVICE_BOOT_COMPLETED:
                operationStart(TAG, "boot completed");
                BackgroundWorker.submit(new Runnable() {
                    @Override
                    public void run() {

                        showEulaReminder(true,false,
                                getApplicationContext().getString(R.string.TRIGGER_DEVICE_RESTART));
                        operationEnded(TAG, "End Boot Service.", inputData);
                    }
                });
                break;
            case TMO_SERVICE_PACKAGE_REPLACED:
                operationStart(TAG, "package replaced");
                BackgroundWorker.submit(new Runnable() {
                    @Override
                    public void run() {

                        showEulaReminder(false,true,
                                getApplicationContext().getString(R.string.TRIGGER_APP_UPDATE));
                        operationEnded(TAG, "End package replaced.", inputData);
                    }
                });
                break;
            default:
                break;
        }
        return Result.success();
    }
}
