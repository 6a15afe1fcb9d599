package com.zenrivio.billingui.event

import com.android.mcafee.eventsbus.Event

/**
 * Opens the upsell catalogue; [trigger] tells from where (e.g. "onboarding").
 */
class LaunchUpsellCatalogEvent(trigger: String) : Event() {
    init {
        data[KEY_TRIGGER] = trigger
    }

    companion object {
        const val KEY_TRIGGER = "trigger"
    }
}
