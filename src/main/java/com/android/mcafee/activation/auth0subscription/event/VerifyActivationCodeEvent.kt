/*
 * Stores the code in the event's data map under KEY_CODE when the event is built, so readers look
 * it up by that key.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks for an activation code (or the reference id of one) to be verified.
 */
class VerifyActivationCodeEvent(code: String) : Event() {
    init {
        data[KEY_CODE] = code
    }

    companion object {
        const val KEY_CODE = "code"
    }
}
