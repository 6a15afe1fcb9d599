/*
 * Pairs an event class with a factory. Command groups these by class and calls the factory once
 * per matching publish, so each event gets fresh actions.
 */
package com.android.mcafee.eventsbus;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Registers one Action for one Event class. Each part contributes its bindings to the root Dagger
 * component as a set element:
 * <pre>
 * &#64;Provides &#64;IntoSet
 * fun syncSubscription(): ActionBinding =
 *     ActionBinding.of(SyncSubscriptionEvent::class.java, ::SyncSubscriptionAction)
 * </pre>
 * The application hands the whole set to {@link Command} when it starts. An event class may have
 * several actions; each runs on its own for every published event of exactly that class.
 */
public final class ActionBinding {

    /**
     * Makes the action that handles one published event.
     */
    public interface Factory<E extends Event> {
        /**
         * A constructor reference taking (Application, E) and giving a Runnable fits this shape.
         */
        @NonNull
        Runnable create(@NonNull Application application, @NonNull E event);
    }

    private final Class<? extends Event> mEventClass;
    private final Factory<Event> mFactory;

    @SuppressWarnings("unchecked")
    private <E extends Event> ActionBinding(Class<E> eventClass, Factory<? super E> factory) {
        mEventClass = eventClass;
        // The unchecked cast holds because Command looks bindings up by the event's exact class,
        // so createAction only ever receives events of mEventClass.
        mFactory = (Factory<Event>) factory;
    }

    /**
     * Factory<? super E> also accepts a factory written for a supertype of E, such as one taking
     * any Event.
     */
    @NonNull
    public static <E extends Event> ActionBinding of(@NonNull Class<E> eventClass,
                                                     @NonNull Factory<? super E> factory) {
        return new ActionBinding(eventClass, factory);
    }

    @NonNull
    public Class<? extends Event> getEventClass() {
        return mEventClass;
    }

    /**
     * Package-private, so only the bus in this package creates actions.
     */
    @NonNull
    Runnable createAction(@NonNull Application application, @NonNull Event event) {
        return mFactory.create(application, event);
    }
}
