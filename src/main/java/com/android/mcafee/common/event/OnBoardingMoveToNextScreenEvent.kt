/*
 * Passes the screen that onboarding is leaving, and optionally a landing screen, to the handler
 * through the event's data map.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Moves onboarding on from the screen of [fromFragmentUri]; [customLandingScreenUri] names a screen to land on instead of the usual next one.
 */
class OnBoardingMoveToNextScreenEvent(
    fromFragmentUri: String,
    customLandingScreenUri: String? = null
) : Event() {
    init {
        data[KEY_FROM_FRAGMENT_URI] = fromFragmentUri
        // A null landing screen leaves the key out entirely, so readers must treat a missing key
        // as no custom landing screen.
        customLandingScreenUri?.let { data[KEY_CUSTOM_LANDING_SCREEN_URI] = it }
    }

    companion object {
        const val KEY_FROM_FRAGMENT_URI = "from_fragment_uri"
        const val KEY_CUSTOM_LANDING_SCREEN_URI = "custom_landing_screen_uri"
    }
}
