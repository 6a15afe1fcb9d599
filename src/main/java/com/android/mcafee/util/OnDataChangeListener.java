/*
 * Callback of DataChangeListenerHandler, called on whatever thread notifies; the map may be null.
 */
package com.android.mcafee.util;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Told of a change in the data of a {@link DataChangeListenerHandler} it is registered with; the
 * map names what changed.
 */
public interface OnDataChangeListener {
    void onDataChanged(@Nullable Map<String, Object> dataMap);
}
