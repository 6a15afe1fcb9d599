/*
 * Shares one operation counter and one partial wake lock across every worker in the process,
 * guarded by a static lock. Each operationStart needs exactly one matching operationEnded. The
 * lock is taken when the count rises from zero and freed when it falls back to zero, so
 * overlapping jobs keep the device awake until the last one ends.
 */
package com.zenrivio.commandService;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.debug.Tracer;

/**
 * Base of the background jobs. A job may hand its work to another thread and return at once;
 * operationStart and operationEnded bracket that work, and a wake lock is held while any
 * operation of any job is still running.
 */
public abstract class BaseWSWorker extends Worker {
    protected static final String TAG = "BaseWSWorker";
    private static final Object sLock = new Object();
    private static int sRunningOperations = 0;
    private static PowerManager.WakeLock sWakeLock;

    public BaseWSWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    protected void operationStart(String tag, String message) {
        Tracer.d(tag, "Operation started: " + message);
        synchronized (sLock) {
            if (sRunningOperations++ == 0) {
                if (sWakeLock == null) {
                    PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WS:" + TAG);
                    // Not reference-counted, so the one release at count zero frees the lock;
                    // acquire runs only on the step from zero to one.
                    sWakeLock.setReferenceCounted(false);
                }
                sWakeLock.acquire();
            }
        }
    }

    /**
     * @param data the job's input data; its JOB_ID is logged with the message
     */
    protected void operationEnded(String tag, String message, Data data) {
        Tracer.d(tag, "Operation ended: " + message + " job " + (data == null ? -1 : data.getInt("JOB_ID", -1)));
        synchronized (sLock) {
            // An operationEnded arriving at count zero is ignored, so the count never goes
            // negative.
            if (sRunningOperations > 0 && --sRunningOperations == 0 && sWakeLock != null) {
                sWakeLock.release();
            }
        }
    }
}
