/*
 * Keeps one process-wide list of status listeners and calls each one on the caller's thread when
 * either notify method runs. Both notify methods reach the same callback, so a listener is not
 * told which of the two changed.
 */
package com.zenrivio.vsm.config;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the device scan status listeners (tiles, widgets) that the last scan or the detection
 * definitions changed.
 */
public final class VsmGlobal {

    public interface StatusListener {
        void onVsmStatusChanged();
    }

    private static final CopyOnWriteArrayList<StatusListener> LISTENERS = new CopyOnWriteArrayList<>();

    private VsmGlobal() {
    }

    public static void addStatusListener(StatusListener l) {
        // addIfAbsent ignores a repeated listener, and the copy-on-write list lets listeners
        // remove themselves inside their callback.
        LISTENERS.addIfAbsent(l);
    }

    public static void removeStatusListener(StatusListener l) {
        LISTENERS.remove(l);
    }

    public static void notifyVsmScanStatusChange() {
        for (StatusListener l : LISTENERS) l.onVsmStatusChanged();
    }

    public static void notifyVsmUpdateStatusChange() {
        for (StatusListener l : LISTENERS) l.onVsmStatusChanged();
    }
}
