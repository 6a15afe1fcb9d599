/*
 * Turns a legacy job id into a WorkManager request. scheduleWork builds the network constraint,
 * attaches the id as input data, tags the request and enqueues it under the unique name "job_"
 * plus the id. A later schedule of the same id therefore takes the place of the earlier one, and
 * cancelScheduledWork cancels by that same name. Both methods pass the application context to
 * WorkManager.getInstance.
 */
package com.zenrivio.work;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the legacy jobs on WorkManager, one unique work per job id (a new schedule replaces
 * the old one).
 */
public final class WorkManagerUtils {

    private WorkManagerUtils() {
    }

    /** The job id handed to the worker, which it reads as JOB_ID. */
    private static Data jobData(int jobId) {
        return new Data.Builder().putInt("JOB_ID", jobId).build();
    }

    private static String name(int jobId) {
        // Example: job id 7 gives "job_7". The same text serves as unique work name and tag, so
        // cancelling by name reaches whichever request is queued for the id.
        return "job_" + jobId;
    }

    /**
     * Runs the worker after delayMinutes (periodic: every delayMinutes, at least the platform's
     * minimum), only on a connected network if asked.
     */
    public static void scheduleWork(Context context, Class<? extends ListenableWorker> worker, int jobId,
            long delayMinutes, boolean periodic, boolean needsNetwork) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(needsNetwork ? NetworkType.CONNECTED : NetworkType.NOT_REQUIRED)
                .build();
        WorkManager wm = WorkManager.getInstance(context.getApplicationContext());
        if (periodic) {
            // MIN_PERIODIC_INTERVAL_MILLIS is 15 minutes, so a request for 5 becomes 15 while 60
            // stays 60. The periodic request gets no initial delay, so here delayMinutes sets only
            // the interval.
            long minutes = Math.max(delayMinutes, TimeUnit.MILLISECONDS.toMinutes(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS));
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(worker, minutes, TimeUnit.MINUTES)
                    .setConstraints(constraints).setInputData(jobData(jobId)).addTag(name(jobId)).build();
            // UPDATE keeps periodic work already enqueued under this name and changes its spec,
            // instead of cancelling it and starting over.
            wm.enqueueUniquePeriodicWork(name(jobId), ExistingPeriodicWorkPolicy.UPDATE, request);
        } else {
            // A negative delay is clamped to 0, so the work may run as soon as its constraint
            // holds.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker)
                    .setInitialDelay(Math.max(0, delayMinutes), TimeUnit.MINUTES)
                    .setConstraints(constraints).setInputData(jobData(jobId)).addTag(name(jobId)).build();
            // REPLACE cancels any unfinished work of this name, running or waiting, before
            // queueing the new request.
            wm.enqueueUniqueWork(name(jobId), ExistingWorkPolicy.REPLACE, request);
        }
    }

    public static void cancelScheduledWork(Context context, int jobId) {
        // For a job id with nothing queued, there is nothing to cancel.
        WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork(name(jobId));
    }
}
