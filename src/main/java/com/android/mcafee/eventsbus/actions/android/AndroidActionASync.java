/*
 * Keeps the application and event handed over by the binding's factory. The base run does nothing,
 * so a subclass that does not override it performs no work.
 */
package com.android.mcafee.eventsbus.actions.android;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.mcafee.eventsbus.Event;

/**
 * An action of the events bus: made for one published event and run once, off the main thread.
 * Subclasses override {@link #run()} (calling super) and read the event's data.
 */
public abstract class AndroidActionASync implements Runnable {

    private final Application mApplication;
    private final Event mEvent;

    /**
     * This (Application, Event) signature is the shape ActionBinding.Factory creates actions with.
     */
    public AndroidActionASync(@NonNull Application application, @NonNull Event event) {
        mApplication = application;
        mEvent = event;
    }

    @NonNull
    public Application getApplication() {
        return mApplication;
    }

    @NonNull
    public Event getEvent() {
        return mEvent;
    }

    @Override
    public void run() {
    }
}
