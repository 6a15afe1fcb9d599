/*
 * Carries the mode of the create-account screen in the event's data map, under the public KEY_TYPE
 * key.
 */
package com.android.mcafee.activation.onboarding

import com.android.mcafee.eventsbus.Event

/**
 * Opens the create-account screen of onboarding; [type] is "registration" or "login".
 */
class LaunchCreateAccountEvent(type: String) : Event() {
    init {
        data[KEY_TYPE] = type
    }

    companion object {
        const val KEY_TYPE = "type"
    }
}
