package com.zenrivio.android.concurrent;

import java.util.List;

/**
 * A list that hands out copies of itself, so that readers can walk it while others change it.
 */
public interface SnapshotList<E> extends List<E> {

    /** A copy of the current elements, not changed by later changes of the list. */
    List<E> getSnapshot();
}
