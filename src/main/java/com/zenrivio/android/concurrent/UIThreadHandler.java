/*
 * Sends work to the main thread through one lazily made Handler on the main looper, shared by all
 * the methods.
 */
package com.zenrivio.android.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main (UI) thread.
 */
public final class UIThreadHandler {

    private static Handler sHandler;

    private UIThreadHandler() {
    }

    private static synchronized Handler handler() {
        // Rebuilt only if missing or bound to another looper, so every post lands on the main
        // thread.
        if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    /** Runs the task at once when called on the UI thread, else posts it there. */
    public static void runOnUIThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously here, so the task finishes before the call returns and
            // removeCallbacks cannot cancel it.
            task.run();
        } else {
            handler().post(task);
        }
    }

    public static boolean post(Runnable task) {
        return handler().post(task);
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return handler().postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }
}
