/*
 * Stores the code and message in the event's data map. The key strings match those of
 * EventPFSyncFailed, so one reader can handle both events.
 */
package com.android.mcafee.activation.productfeature.event

import com.android.mcafee.eventsbus.Event

/**
 * The product features are synced: the HTTP status code and message.
 */
class EventPFSyncSuccess(code: String, message: String) : Event() {
    init {
        data[KEY_CODE] = code
        data[KEY_MESSAGE] = message
    }

    companion object {
        const val KEY_CODE = "code"
        const val KEY_MESSAGE = "message"
    }
}
