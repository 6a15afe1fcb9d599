/*
 * Command routes on the runtime class, so a subclass carries its meaning in its type and its
 * values in the data map.
 */
package com.android.mcafee.eventsbus;

import java.util.HashMap;

/**
 * Something that happened, published on the events bus. The event's class names it: each Action
 * registered for that class (see {@link ActionBinding}) runs once per publish. Values for the
 * actions travel in {@link #getData()}.
 */
public class Event {

    /**
     * The same map instance goes to every action of a publish.
     */
    private final HashMap<String, Object> data = new HashMap<>();

    /**
     * The values this event carries for its actions, by key.
     */
    public HashMap<String, Object> getData() {
        return data;
    }

    /**
     * Hands this event to the actions registered for it, same as {@code Command.publish(this)}.
     */
    public void publish() {
        Command.publish(this);
    }

    @Override
    public String toString() {
        // For example, an EventDeleteAsset with public_id abc prints as
        // EventDeleteAsset{public_id=abc}, the text Command's failure log shows.
        return getClass().getSimpleName() + data;
    }
}
