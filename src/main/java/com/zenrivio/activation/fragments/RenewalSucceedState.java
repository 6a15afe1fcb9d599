/*
 * Holds one process-wide visibility flag in a single instance created eagerly at class load.
 */
package com.zenrivio.activation.fragments;

/**
 * Whether the "renewal succeeded" message shows: set when a purchase succeeds (not for a restored
 * purchase), cleared once the user saw it.
 */
public class RenewalSucceedState {

    private static final RenewalSucceedState sInstance = new RenewalSucceedState();
    /**
     * The flag is volatile, so a value written on one thread is seen by reads on another.
     */
    private volatile boolean visible;

    private RenewalSucceedState() {
    }

    public static RenewalSucceedState getInstance() {
        return sInstance;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }
}
