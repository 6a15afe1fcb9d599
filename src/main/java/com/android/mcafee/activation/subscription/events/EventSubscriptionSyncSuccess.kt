/*
 * Reuses the sync request's key, so a reader checks the silent flag the same way on the request
 * and on the result; it is false by default.
 */
package com.android.mcafee.activation.subscription.events

import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.eventsbus.Event

/**
 * The subscription is synced; [silent] (under the sync request's key) when it was asked for
 * without the user seeing it.
 */
class EventSubscriptionSyncSuccess(silent: Boolean = false) : Event() {
    init {
        data[SyncSubscriptionEvent.REQ_PERFORM_SILENTLY] = silent
    }
}
