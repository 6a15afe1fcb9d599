/*
 * Keeps one process-wide list of upgrade observers in a copy-on-write list, so the list can be
 * walked while observers are still being added.
 */
package com.zenrivio.analytics.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The parts of the app that want to hear of an upgrade of the app.
 */
public final class OnUpgradeManager {

    private static final OnUpgradeManager sInstance = new OnUpgradeManager();
    /**
     * addObserver checks contains() first, which uses equals(), so registering the same observer
     * twice leaves one entry.
     */
    private final List<OnUpgradeObserver> observers = new CopyOnWriteArrayList<>();

    private OnUpgradeManager() {
    }

    public static OnUpgradeManager getInstance() {
        return sInstance;
    }

    public void addObserver(OnUpgradeObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
