/*
 * Event carrying one flow trigger value in its data, keyed by FLOW_TRIGGER.
 */
package com.android.mcafee.tmobile.event

import com.android.mcafee.eventsbus.Event

class EventGetTMOCsidEnrollment(): Event() {
   constructor(value: String): this() {
       data.put(FLOW_TRIGGER, value)
   }
    companion object {
        const val FLOW_TRIGGER = "flow_trigger"
    }
}
