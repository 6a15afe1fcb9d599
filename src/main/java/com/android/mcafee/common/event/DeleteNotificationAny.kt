/*
 * Each argument is stored under its data key only when non-null, so absent values leave no key;
 * eventName is stored under "event".
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Deletes an inbox notification: the one of [eventName] "vpn_off", or else the one with this
 * title and message.
 */
class DeleteNotificationAny(title: String?, message: String?, category: String?, eventName: String?) : Event() {
    init {
        title?.let { data["title"] = it }
        message?.let { data["message"] = it }
        category?.let { data["category"] = it }
        eventName?.let { data["event"] = it }
    }
}
