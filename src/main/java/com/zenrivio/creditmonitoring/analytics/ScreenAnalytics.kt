/*
 * Publishes one screen event for credit monitoring, with the feature name fixed and the other four
 * labels taken from the constructor.
 */
package com.zenrivio.creditmonitoring.analytics

import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * A credit-monitoring screen hit: the screen, its page, the action and the credit bureau type.
 */
class ScreenAnalytics(
    private val screenName: String,
    private val pageName: String,
    private val action: String,
    private val bureau: String = ""
) {
    fun publish() {
        // Each call builds and publishes a new event; without a bureau, hit_label_1 is sent as an
        // empty string.
        ScreenEvent(
            mapOf(
                "hit_screen" to screenName,
                "hit_label_0" to pageName,
                "hit_event_id" to action,
                "hit_feature" to "credit_monitoring",
                "hit_label_1" to bureau
            )
        ).publish()
    }
}
