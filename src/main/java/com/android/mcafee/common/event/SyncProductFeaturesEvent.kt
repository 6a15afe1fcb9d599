/*
 * An event whose data map holds a Boolean under KEY_IS_AFTER_SIGN_IN only when built with the
 * flag.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class SyncProductFeaturesEvent() : Event() {
    companion object {
        const val KEY_IS_AFTER_SIGN_IN = "isAfterSignIn"
    }

    constructor(isAfterSignIn: Boolean) : this() {
        data[KEY_IS_AFTER_SIGN_IN] = isAfterSignIn
    }
}
