/*
 * Holds the encoded URI of the follow-on screen under KEY_SCREEN_URI, stored exactly as given
 * without decoding it.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Opens the purchase celebration screen of activation; [screenUri] is the encoded URI of the screen that follows it.
 */
class LaunchActivationPurchaseCelebrationScreen(screenUri: String) : Event() {
    init {
        data[KEY_SCREEN_URI] = screenUri
    }

    companion object {
        const val KEY_SCREEN_URI = "screen_uri"
    }
}
