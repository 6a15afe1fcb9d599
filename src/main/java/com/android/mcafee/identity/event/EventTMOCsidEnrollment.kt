/*
 * A plain Event with no LiveData: the trigger text travels as "trigger" in the data map, and the
 * event has no channel for a result.
 */
package com.android.mcafee.identity.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the carrier identity (CSID) enrolment of a premium carrier user; [trigger] names the
 * screen that asked.
 */
class EventTMOCsidEnrollment(trigger: String) : Event() {
    init {
        data["trigger"] = trigger
    }
}
