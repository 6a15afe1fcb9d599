/*
 * Wraps an intent in an immutable activity PendingIntent and adds the new-task flag on request;
 * the private constructor leaves only the static method.
 */
package com.zenrivio.activitystack;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's screens from outside an activity (notifications).
 */
public final class ActivityLauncherService {

    private ActivityLauncherService() {
    }

    /**
     * A pending intent that opens the screen of the intent, in a task of its own when newTask;
     * flags are PendingIntent flags (made immutable).
     */
    public static PendingIntent getPendingActivityIntent(Context context, Intent intent, boolean newTask, int flags) {
        if (newTask) {
            // The caller's intent is changed in place, so the flag stays on it after the call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Request code 0 is used for every call, so intents equal under Intent.filterEquals share
        // one PendingIntent. Flags such as FLAG_UPDATE_CURRENT then decide whose extras win.
        return PendingIntent.getActivity(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
