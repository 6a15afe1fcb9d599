/*
 * Counts down in one-second sleeps from the given number of seconds; the caller starts the thread
 * and may cancel it from any thread.
 */
package com.ixsarix.core;

/**
 * A wait with a time limit for a server reply: it tells its {@link TickCallback} how long is left
 * every second and its {@link TimeoutThreadCallback} (with the thread's id) when the time is up,
 * unless {@link #cancel()} was called first.
 */
public class TimeoutThread extends Thread {

    /** Told when the wait with the given id ran out. */
    public interface TimeoutThreadCallback {
        void timeoutThreadExit(int threadId);
    }

    /** Told each second how many seconds are left. */
    public interface TickCallback {
        void nextTick(int remainingSeconds);
    }

    private final int mId;
    private final int mSeconds;
    private final TimeoutThreadCallback mCallback;
    private final TickCallback mTick;
    /**
     * Volatile so that a cancel from another thread is seen by the loop.
     */
    private volatile boolean mCancelled;

    public TimeoutThread(int id, int seconds, TimeoutThreadCallback callback, TickCallback tick) {
        super("TimeoutThread-" + id);
        mId = id;
        mSeconds = seconds;
        mCallback = callback;
        mTick = tick;
        setDaemon(true);
    }

    /** Ends the wait without telling the callback. */
    public void cancel() {
        mCancelled = true;
        // The interrupt wakes a sleep in progress, so the thread ends at once instead of at the
        // next second.
        interrupt();
    }

    @Override
    public void run() {
        // Ticks go down to 1, never 0: with 3 seconds the tick callback hears 3, 2, 1 and the
        // timeout follows about three seconds after start. Zero or negative seconds give no ticks
        // and an immediate timeout.
        for (int left = mSeconds; left > 0; left--) {
            if (mCancelled) {
                return;
            }
            if (mTick != null) {
                mTick.nextTick(left);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!mCancelled && mCallback != null) {
            mCallback.timeoutThreadExit(mId);
        }
    }
}
