/*
 * Carries one required state string under KEY_STATE in the event data.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Adds [state] (see LedgerStates) to the ledger.
 */
class EventAddToLedger(state: String) : Event() {
    init {
        data[KEY_STATE] = state
    }

    companion object {
        const val KEY_STATE = "state"
    }
}
