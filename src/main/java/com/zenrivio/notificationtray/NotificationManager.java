/*
 * Wraps the platform NotificationManager for the app's own notifications and holds one instance
 * per application context. It notifies registered listeners after a cancel that removed something.
 */
package com.zenrivio.notificationtray;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's notifications in the status bar: how many there are, cancelling them by tag, and
 * listeners told of changes made here.
 */
public class NotificationManager {

    private static NotificationManager sInstance;

    private final Context mContext;
    /**
     * Copy-on-write, so a listener can unregister itself during onChanged without breaking the
     * loop.
     */
    private final List<NotificationServiceListener> mListeners = new CopyOnWriteArrayList<>();

    public static synchronized NotificationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, and the new instance starts with
        // no listeners.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new NotificationManager(app);
        }
        return sInstance;
    }

    private NotificationManager(Context context) {
        mContext = context;
    }

    private android.app.NotificationManager system() {
        return (android.app.NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void registerListener(NotificationServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(NotificationServiceListener listener) {
        mListeners.remove(listener);
    }

    /** The number of the app's notifications showing. */
    public int getCount() {
        // getActiveNotifications returns only the notifications this app posted and has not yet
        // cancelled.
        return system().getActiveNotifications().length;
    }

    /**
     * Cancels the app's notifications posted with the tag (in the given group of notifications);
     * listeners are told unless silent.
     */
    public void cancel(String group, String tag, boolean silent) {
        android.app.NotificationManager nm = system();
        boolean changed = false;
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            // A null tag matches nothing. A null group matches any notification, and a
            // notification without a group matches any group. With group "g" and tag "t",
            // notifications tagged t in group g or in no group are cancelled, while those in group
            // h are kept.
            if (tag != null && tag.equals(n.getTag())
                    && (group == null || n.getNotification().getGroup() == null || group.equals(n.getNotification().getGroup()))) {
                nm.cancel(n.getTag(), n.getId());
                changed = true;
            }
        }
        // Listeners hear one onChanged per call, however many notifications were cancelled, and
        // none when nothing matched.
        if (changed && !silent) {
            for (NotificationServiceListener l : mListeners) {
                l.onChanged();
            }
        }
    }
}
