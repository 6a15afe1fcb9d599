package com.moengage.core;

import com.moengage.core.listeners.OnAppBackgroundListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): keeps the
 * listeners registered for the app's background transition.
 */
public class MoECallbacks {
    private static final MoECallbacks sInstance = new MoECallbacks();

    /**
     * Never called in this stub; MoEngage notifies them on going to background.
     */
    private final List<OnAppBackgroundListener> mBackgroundListeners = new CopyOnWriteArrayList<>();

    public static MoECallbacks getInstance() {
        return sInstance;
    }

    public void addAppBackgroundListener(OnAppBackgroundListener listener) {
        mBackgroundListeners.add(listener);
    }
}
