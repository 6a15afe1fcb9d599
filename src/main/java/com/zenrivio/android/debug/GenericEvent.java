/*
 * Subclasses such as TaskEvent note a start in begin and report it in end.
 */
package com.zenrivio.android.debug;

/**
 * A timed piece of work: {@link #begin()} and {@link #end()} bracket each run.
 */
public abstract class GenericEvent {

    public abstract void begin();

    public abstract void end();
}
