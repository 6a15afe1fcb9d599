/*
 * Stores the status code and message in the event's data map under KEY_CODE and KEY_MESSAGE, for
 * subscribers to read back.
 */
package com.android.mcafee.activation.subscription.events

import com.android.mcafee.eventsbus.Event

/**
 * The subscription sync failed: the HTTP status code ("" when no answer came) and the message.
 */
class EventSubscriptionSyncFailed(code: String, message: String) : Event() {
    init {
        data[KEY_CODE] = code
        data[KEY_MESSAGE] = message
    }

    companion object {
        const val KEY_CODE = "code"
        const val KEY_MESSAGE = "message"
    }
}
