/*
 * Puts the activation type, target URL, plan and trigger into the event's data map under the
 * companion keys, which the handler uses to read them back.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Opens the activation screen: its [type] ("registration" or "login"), the URL to go to after it, and the plan and trigger that led to it (empty for none).
 */
class LaunchActivationScreen(
    type: String,
    targetUrl: String = "",
    plan: String = "",
    trigger: String = ""
) : Event() {
    /**
     * Because of the default arguments every key is always present, so an empty string, not a
     * missing key, means none.
     */
    init {
        data[KEY_TYPE] = type
        data[KEY_TARGET_URL] = targetUrl
        data[KEY_PLAN] = plan
        data[KEY_TRIGGER] = trigger
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_TARGET_URL = "target_url"
        const val KEY_PLAN = "plan"
        const val KEY_TRIGGER = "trigger"
    }
}
