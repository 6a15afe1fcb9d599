/*
 * Puts one flag into the event's data map under KEY_IS_PROVISION_ID_CHANGED, stored as a Boolean,
 * so the handler reads it back by that key with that type.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Restarts the VPN after the subscription changed; [isProvisionIdChanged] tells whether it is another subscription.
 */
class SubscriptionVPNRestart(isProvisionIdChanged: Boolean) : Event() {
    init {
        data[KEY_IS_PROVISION_ID_CHANGED] = isProvisionIdChanged
    }

    companion object {
        const val KEY_IS_PROVISION_ID_CHANGED = "is_provision_id_changed"
    }
}
