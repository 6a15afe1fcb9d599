/*
 * One process-wide instance keeps the service's on/off state and forwards status changes and
 * events to every registered listener, in registration order.
 */
package com.zenrivio.monitor;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans the app's accessibility service out to its listeners and knows whether it is running.
 */
public class MMSAccessibilityManager {

    private static MMSAccessibilityManager sInstance;

    /**
     * Copy-on-write, so dispatch loops iterate a snapshot and listeners may add or remove
     * themselves during a callback.
     */
    private final List<MMSAccessibilityService.AccessibilityServiceListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a status set on one thread is seen by readers on others.
     */
    private volatile boolean mEnabled;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MMSAccessibilityManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MMSAccessibilityManager();
        }
        return sInstance;
    }

    public void registerListener(MMSAccessibilityService.AccessibilityServiceListener listener) {
        // Duplicates are ignored, so a listener registered twice gets each callback once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(MMSAccessibilityService.AccessibilityServiceListener listener) {
        mListeners.remove(listener);
    }

    /** Whether the user has the app's accessibility service on (it is connected). */
    public boolean isAccessibilityEnabled() {
        return mEnabled;
    }

    /**
     * The flag is set before the listeners run, so a listener calling isAccessibilityEnabled sees
     * the new state.
     */
    void onServiceStatusChanged(boolean enabled) {
        mEnabled = enabled;
        for (MMSAccessibilityService.AccessibilityServiceListener l : mListeners) {
            l.onAccessibilityServiceStatusChanged(enabled);
        }
    }

    void onEvent(AccessibilityEvent event) {
        for (MMSAccessibilityService.AccessibilityServiceListener l : mListeners) {
            l.onAccessibilityEventReceived(event);
        }
    }
}
