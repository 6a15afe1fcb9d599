/*
 * Carries the request id, body, trigger and transaction id for a CSP token call as event data
 * under fixed keys.
 */
package com.android.mcafee.tmobile.event

import com.android.mcafee.eventsbus.Event

class EventGetCSPTokenForTMOApi(): Event() {
    constructor(id: String,body: String, trigger: String, transactionId: String): this() {
        data.put("id",id)
        data.put("body",body)
        data.put("trigger",trigger)
        data.put("transaction_id", transactionId)
    }
}
