/*
 * Stores the next action code in the event's data map under KEY_NEXT_ACTION, where the handler
 * reads it back.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Onboards the features of the anonymous flow; [nextAction] is the next action code.
 */
class EventOnboardFeatures(nextAction: String) : Event() {
    init {
        data[KEY_NEXT_ACTION] = nextAction
    }

    companion object {
        const val KEY_NEXT_ACTION = "next_action"
    }
}
