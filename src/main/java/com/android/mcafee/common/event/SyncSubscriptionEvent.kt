/*
 * The secondary constructor always stores the silent flag and adds the after-sign-in flag under
 * SyncProductFeaturesEvent's key only when non-null.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class SyncSubscriptionEvent() : Event() {
    companion object {
        const val REQ_PERFORM_SILENTLY = "do_silently"
    }

    constructor(silent: Boolean, isAfterSignIn: Boolean? = null): this() {
        data[REQ_PERFORM_SILENTLY] = silent
        isAfterSignIn?.let { data[SyncProductFeaturesEvent.KEY_IS_AFTER_SIGN_IN] = it }
    }
}
