/*
 * Carries a permission-slip push payload as an event, storing the given map in the event's data
 * under the key message.
 */
package com.zenrivio.pps.push_notification.events

import com.android.mcafee.eventsbus.Event

/**
 * A permission-slip push (a child asks for more time on an app or site) has arrived; its payload
 * (notf_category, user_ref_id, duration, app_name or domain, permission_slip_id, ...) travels as
 * the "message" map.
 */
class EventPermissionSlipNotification(message: Map<String, String>) : Event() {
    init {
        data["message"] = message
    }
}
