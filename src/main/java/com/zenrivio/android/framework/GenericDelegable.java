/*
 * Keeps the application context and a volatile initialized flag; initialize() sets the flag and
 * subclasses test it through initializationCheck.
 */
package com.zenrivio.android.framework;

import android.content.Context;

/**
 * Base of the services that delegates hand calls to: holds the application context and whether
 * the service finished its initialization.
 */
public abstract class GenericDelegable {

    private final Context mContext;
    /**
     * Volatile, so a check on another thread sees the flag once initialize() has run.
     */
    private volatile boolean mInitialized;

    public GenericDelegable(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The name the service is known by. */
    public abstract String getName();

    protected Context getContext() {
        return mContext;
    }

    /** Marks the service initialized; subclasses call it once their own set-up is done. */
    public void initialize() {
        mInitialized = true;
    }

    /** Whether the service's initialization state is the one given. */
    protected boolean initializationCheck(boolean initialized) {
        // Passing false asks whether initialization is still pending; this class never sets the
        // flag back to false.
        return mInitialized == initialized;
    }
}
