/*
 * Copies the non-null entries into the Event's data, keyed by toString(). Entries with a null key
 * or value are dropped.
 */
package com.zenrivio.android.analytics.event

import com.android.mcafee.eventsbus.Event

/**
 * A screen-view analytics hit for the event bus: the given values travel in the event's data.
 */
class ScreenEvent(values: Map<*, *>) : Event() {
    init {
        values.forEach { (key, value) -> if (key != null && value != null) data[key.toString()] = value }
    }
}
