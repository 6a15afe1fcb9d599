/*
 * Runs work on one static pool of at most four below-normal-priority threads, wrapping each
 * Runnable in a Task that carries a priority and a global sequence number. A task starts at once
 * while a thread is idle; otherwise it waits in a priority queue ordered by those two values.
 * getExecutor and runOnBackgroundThread both go through submit at normal priority.
 */
package com.zenrivio.android.concurrent;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The shared background threads of the legacy modules. Tasks run on a small pool in the order they
 * were submitted; {@link #submitPrior} tasks go ahead of the waiting ones (higher priority first).
 * {@link #getSharedHandler()} is one background looper for handler-based work.
 */
public final class BackgroundWorker {

    private static final int NORMAL = 0;
    private static final int PRIOR = 1;
    private static final int THREADS = 4;

    private static final AtomicLong sSequence = new AtomicLong();
    private static final AtomicInteger sThreadCount = new AtomicInteger();
    private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(THREADS, THREADS, 30,
            TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), r -> {
                Thread t = new Thread(r, "BackgroundWorker-" + sThreadCount.incrementAndGet());
                t.setPriority(Thread.NORM_PRIORITY - 1);
                return t;
            });
    private static final Executor sOrderedExecutor = command -> submit(command);
    private static Handler sSharedHandler;

    static {
        // Even core threads exit after 30 idle seconds, and the factory makes new, higher-numbered
        // threads on demand.
        sExecutor.allowCoreThreadTimeOut(true);
    }

    private BackgroundWorker() {
    }

    public static void submit(Runnable task) {
        sExecutor.execute(new Task(task, NORMAL));
    }

    public static void submitPrior(Runnable task) {
        submitPrior(task, PRIOR);
    }

    public static void submitPrior(Runnable task, int priority) {
        // Any int is accepted: -1 queues behind normal tasks, and 5 queues ahead of
        // submitPrior(task) ones.
        sExecutor.execute(new Task(task, priority));
    }

    public static void runOnBackgroundThread(Runnable task) {
        submit(task);
    }

    public static Executor getExecutor() {
        return sOrderedExecutor;
    }

    public static synchronized Handler getSharedHandler() {
        if (sSharedHandler == null) {
            HandlerThread thread = new HandlerThread("BackgroundWorker-shared");
            // Started before getLooper(), which waits until the thread's looper exists.
            thread.start();
            sSharedHandler = new Handler(thread.getLooper());
        }
        return sSharedHandler;
    }

    private static final class Task implements Runnable, Comparable<Task> {
        private final Runnable mTask;
        private final int mPriority;
        private final long mSequence = sSequence.getAndIncrement();

        Task(Runnable task, int priority) {
            if (task == null) {
                throw new NullPointerException("task");
            }
            mTask = task;
            mPriority = priority;
        }

        @Override
        public void run() {
            mTask.run();
        }

        @Override
        public int compareTo(Task other) {
            if (mPriority != other.mPriority) {
                // Higher priority comes first, then the lower sequence number. Example: while all
                // four threads are busy, normal tasks 5 and 6 wait and a PRIOR task gets 7, so
                // they run 7, 5, 6.
                return mPriority > other.mPriority ? -1 : 1;
            }
            return Long.compare(mSequence, other.mSequence);
        }
    }
}
