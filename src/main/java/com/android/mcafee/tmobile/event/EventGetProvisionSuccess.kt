/*
 * Event whose data holds a copy of every entry in the given map.
 */
package com.android.mcafee.tmobile.event

import com.android.mcafee.eventsbus.Event

class EventGetProvisionSuccess(): Event() {
    constructor(eventData: Map<String,Any>): this() {
        data.putAll(eventData)
    }
}
