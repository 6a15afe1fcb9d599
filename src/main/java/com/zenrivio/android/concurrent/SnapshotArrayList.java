/*
 * Adds getSnapshot to CopyOnWriteArrayList by copying its current contents into a new ArrayList
 * that the caller may change freely.
 */
package com.zenrivio.android.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A thread-safe {@link SnapshotList} backed by an array.
 */
public class SnapshotArrayList<E> extends CopyOnWriteArrayList<E> implements SnapshotList<E> {

    @Override
    public List<E> getSnapshot() {
        return new ArrayList<>(this);
    }
}
