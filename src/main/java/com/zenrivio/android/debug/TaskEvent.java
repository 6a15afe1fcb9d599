/*
 * end logs under the category tag only when Tracer allows DEBUG for it. The elapsed time uses
 * elapsedRealtime, so wall-clock changes don't skew the milliseconds.
 */
package com.zenrivio.android.debug;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times each run of a task of a module and logs how long it took.
 */
public class TaskEvent extends GenericEvent {

    private final String mCategory;
    private final String mName;
    private long mStart;

    public TaskEvent(String category, String name) {
        mCategory = category;
        mName = name;
    }

    @Override
    public void begin() {
        // Each begin overwrites mStart, so overlapping runs on one instance are measured from the
        // latest begin.
        mStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void end() {
        if (Tracer.isLoggable(mCategory, Log.DEBUG)) {
            Tracer.d(mCategory, mName + " took " + (SystemClock.elapsedRealtime() - mStart) + " ms");
        }
    }
}
