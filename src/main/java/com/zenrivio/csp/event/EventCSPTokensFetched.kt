/*
 * Carries fetched tokens on the event bus by copying its constructor values into the event's data
 * map, under the keys that subscribers read.
 */
package com.zenrivio.csp.event

import com.android.mcafee.eventsbus.Event

/**
 * The CSP tokens asked for with the app's own CSP keys (GetCSPTokensAction), under "data"; an
 * empty map when they could not be had.
 */
class EventCSPTokensFetched(val id: String, val tokens: Map<String, String>, val trigger: String, val transactionId: String) : Event() {
    init {
        data["id"] = id
        data["data"] = tokens
        data["trigger"] = trigger
        data["transaction_id"] = transactionId
    }
}
