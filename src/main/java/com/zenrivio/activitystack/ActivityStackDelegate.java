/*
 * Keeps the application context and uses ActivityManager's list of app tasks to close the app's
 * screens.
 */
package com.zenrivio.activitystack;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The app's activity stack: its tasks, as the system keeps them.
 */
public class ActivityStackDelegate {

    private final Context mContext;

    public ActivityStackDelegate(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Finishes the selected activities: for Any, every task of the app with its activities. */
    public void finishActivities(ActivitySelectors selector) {
        if (selector == ActivitySelectors.Any) {
            ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // getAppTasks lists only this app's tasks, and finishAndRemoveTask also drops each one
            // from recents.
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
    }
}
