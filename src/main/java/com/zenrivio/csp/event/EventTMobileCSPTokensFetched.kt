/*
 * Event carrying fetched T-Mobile CSP tokens. Its fields are also copied into the event's data
 * map, with the tokens stored under "data".
 */
package com.zenrivio.csp.event

import com.android.mcafee.eventsbus.Event

class EventTMobileCSPTokensFetched(val id: String, val tokens: Map<String, String>, val trigger: String, val transactionId: String) : Event() {
    init {
        data["id"] = id
        data["data"] = tokens
        data["trigger"] = trigger
        data["transaction_id"] = transactionId
    }
}
