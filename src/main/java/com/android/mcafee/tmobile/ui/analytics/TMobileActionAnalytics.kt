package com.android.mcafee.tmobile.ui.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Builds one action analytics hit; defaults describe an onboarding lifecycle event that succeeded.
 */
class TMobileActionAnalytics(
    var eventId: String,
    var action: String,
    var eventType: String = "event",
    var feature: String = "life_cycle",
    var category: String = "onboarding",
    var trigger: String,
    var engagementInteractive: Int = 1,
    var screenName: String,
    var result: String = "success",
    var reason: String,
    var details: String,
    var label3: String,
    var label4: String,

) {

    fun publish() {
        val data = HashMap<String, Any>()
        // The event id goes both under "event" and as the hit event id.
        data["event"] = eventId
        data["hit_type"] = eventType
        data["hit_event_id"] = eventId
        data["hit_feature"] = feature
        data["hit_category_0"] = category
        data["hit_action"] = action
        data["hit_trigger"] = trigger
        data["hit_engagement_interactive"] = engagementInteractive
        data["hit_screen"] = screenName
        data["hit_label_0"] = result
        // Blank labels 1 to 4 are left out of the map rather than sent empty, e.g. reason "" omits
        // "hit_label_1".
        if (reason.isNotBlank()) {
            data["hit_label_1"] = reason
        }
        if (details.isNotBlank()) {
            data["hit_label_2"] = details
        }
        if (label3.isNotBlank()) {
            data["hit_label_3"] = label3
        }
        if (label4.isNotBlank()) {
            data["hit_label_4"] = label4
        }
        SendAnalyticsEvent(data).publish()
    }
}
