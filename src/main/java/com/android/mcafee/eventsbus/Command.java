/*
 * Keeps two static parts: a map from event class to bindings, swapped in whole by register, and a
 * shared daemon thread pool. publish looks up the event's exact class and creates every action on
 * the caller's thread. It then submits each action to the pool as a separate task. An event
 * published before register, or one whose subclass has no binding of its own, is only logged.
 */
package com.android.mcafee.eventsbus;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The events bus. {@link #publish(Event)} makes one action per {@link ActionBinding} registered
 * for the event's class and runs each on the bus's background threads (the actions are
 * {@code AndroidActionASync}). An event nothing is registered for is dropped.
 * The application registers the bindings of its root Dagger component when it starts
 * ({@link #register(Application, Collection)}).
 */
public final class Command {

    private static final String TAG = "Command";

    private static final AtomicInteger sThreadCount = new AtomicInteger();

    /**
     * A cached pool reuses idle threads and adds a new one when none is free. Daemon threads never
     * keep the process alive, and the threads are named eventsbus-1, eventsbus-2 and so on.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "eventsbus-" + sThreadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private static volatile Application sApplication;

    /**
     * Starts empty, so a publish before register drops the event instead of failing.
     */
    private static volatile Map<Class<? extends Event>, List<ActionBinding>> sBindings =
            Collections.emptyMap();

    private Command() {
    }

    /**
     * Replaces the registered actions with the given bindings; actions are created with this
     * application.
     */
    public static void register(@NonNull Application application,
                                @NonNull Collection<ActionBinding> bindings) {
        // Bindings for one class keep the order they have in the collection. A binding given twice
        // is kept twice and runs twice.
        Map<Class<? extends Event>, List<ActionBinding>> map = new HashMap<>();
        for (ActionBinding binding : bindings) {
            List<ActionBinding> list = map.get(binding.getEventClass());
            if (list == null) {
                list = new ArrayList<>();
                map.put(binding.getEventClass(), list);
            }
            list.add(binding);
        }
        // The application is written before the map. publish reads the map first, so once it sees
        // the new map, the volatile reads also show it the application.
        sApplication = application;
        sBindings = map;
    }

    /**
     * Hands the event to each action registered for its class.
     */
    public static void publish(@NonNull Event event) {
        List<ActionBinding> bindings = sBindings.get(event.getClass());
        Application application = sApplication;
        if (bindings == null || application == null) {
            Log.d(TAG, "No action registered for " + event.getClass().getName());
            return;
        }
        // Each action is its own task, so actions may run at once and in any order, and one that
        // throws does not stop the others.
        for (ActionBinding binding : bindings) {
            Runnable action = binding.createAction(application, event);
            sExecutor.execute(() -> {
                try {
                    action.run();
                } catch (RuntimeException e) {
                    Log.e(TAG, "Action " + action.getClass().getName() + " failed on " + event, e);
                }
            });
        }
    }
}
