/*
 * Packs the constructor values into the fixed key set of a subscription analytics hit and sends it
 * as a SendAnalyticsEvent.
 */
package com.android.mcafee.usermanagement.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * The analytics hit of a subscription step (e.g. the subscription sync): its outcome and the
 * subscription figures that go with it.
 */
class SubscriptionAnalyticsEvents(
    private val eventId: String,
    private val hitEventId: String,
    private val trigger_type: String,
    private val errorStatus: String,
    private val errorCode: String,
    private val device_lic_remaining_count: String,
    private val subscription_remaining_destination: String,
    private val covered_language: String,
    private val covered_os: String
) {
    fun publish() {
        // A new map is built per call, so one instance can be published more than once with the
        // same values.
        val data = HashMap<String, Any>()
        data["event"] = eventId
        data["hit_type"] = "event"
        data["hit_event_id"] = hitEventId
        data["hit_feature"] = "subscription"
        data["hit_category_0"] = "subscription"
        data["hit_trigger"] = trigger_type
        // The hit_label slots are positional: 0 error status, 1 error code, 2 remaining device
        // licences, 3 remaining destination, 4 covered language, 5 covered OS.
        data["hit_label_0"] = errorStatus
        data["hit_label_1"] = errorCode
        data["hit_label_2"] = device_lic_remaining_count
        data["hit_label_3"] = subscription_remaining_destination
        data["hit_label_4"] = covered_language
        data["hit_label_5"] = covered_os
        SendAnalyticsEvent(data).publish()
    }
}
