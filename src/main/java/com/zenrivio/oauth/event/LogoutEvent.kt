/*
 * Carries a logout request over the event bus, copying its trigger, status code and forced flag
 * into the event's data map under the KEY constants. The application is kept only as a property.
 */
package com.zenrivio.oauth.event

import android.app.Application
import com.android.mcafee.eventsbus.Event

/**
 * Asks the app to log the user out. It carries what caused it, the HTTP status of the call that
 * led to it (0 when there was none) and whether the logout is forced on the user.
 */
class LogoutEvent(
    val application: Application,
    val trigger: LogoutTrigger,
    val statusCode: Int = 0,
    val isForced: Boolean = false
) : Event() {

    init {
        data[KEY_TRIGGER] = trigger
        data[KEY_STATUS_CODE] = statusCode
        data[KEY_FORCED] = isForced
    }

    companion object {
        const val KEY_TRIGGER = "trigger"
        const val KEY_STATUS_CODE = "status_code"
        const val KEY_FORCED = "forced"
    }
}
