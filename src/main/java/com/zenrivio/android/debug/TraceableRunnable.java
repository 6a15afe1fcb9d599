/*
 * Supplies only toString, which gives "category/name", for example "sync/upload"; subclasses still
 * implement run.
 */
package com.zenrivio.android.debug;

/**
 * A background task named by its module and action, so that it can be told apart in logs and
 * thread dumps.
 */
public abstract class TraceableRunnable implements Runnable {

    private final String mCategory;
    private final String mName;

    public TraceableRunnable(String category, String name) {
        mCategory = category;
        mName = name;
    }

    @Override
    public String toString() {
        return mCategory + "/" + mName;
    }
}
