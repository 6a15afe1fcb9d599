/*
 * A no-argument callback; the configuration manager invokes it synchronously when it is
 * registered.
 */
package com.zenrivio.android.configurations.core.managers;

/**
 * Told once the configuration has been synchronised and its values can be read.
 */
public interface OnSynchCompletedListener {
    void synchCompleted();
}
