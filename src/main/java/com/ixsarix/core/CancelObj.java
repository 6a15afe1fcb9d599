/*
 * A one-way flag: once cancel is called it stays set, and volatile makes the change visible to the
 * worker thread.
 */
package com.ixsarix.core;

/**
 * Lets the caller of a background request cancel it; the request checks it before it reports.
 */
public class CancelObj {

    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
