/*
 * Base for data holders: subclasses call notifyDataChanged, which calls every registered listener
 * synchronously on the caller's thread.
 */
package com.android.mcafee.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of a data holder and tells each of them of a change.
 */
public abstract class DataChangeListenerHandler {

    /**
     * Copy-on-write lets a listener register or unregister during a notification. The loop keeps
     * its snapshot, so a listener removed mid-loop still gets that call. addIfAbsent means
     * registering twice still gives one call.
     */
    private final CopyOnWriteArrayList<OnDataChangeListener> mListeners = new CopyOnWriteArrayList<>();

    public void register(@NonNull OnDataChangeListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void unregister(@NonNull OnDataChangeListener listener) {
        mListeners.remove(listener);
    }

    protected void notifyDataChanged(@Nullable Map<String, Object> dataMap) {
        for (OnDataChangeListener listener : mListeners) {
            listener.onDataChanged(dataMap);
        }
    }
}
