/*
 * Answers whether the app process is in the foreground, using the process-wide lifecycle.
 */
package com.zenrivio.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The state of the app as a whole.
 */
public class MMSAppContext {

    /** Whether one of the app's screens is showing. */
    public boolean isForeground() {
        // STARTED or RESUMED means at least one activity of the process is started.
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
