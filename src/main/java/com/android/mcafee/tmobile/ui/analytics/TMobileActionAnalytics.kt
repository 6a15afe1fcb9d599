/*
 * Builds a map of hit_* analytics fields from the constructor values and publishes it as a
 * SendAnalyticsEvent. The four nullable fields fall back to their constructor defaults when they
 * are null. Labels 1 to 4 are included only when they are not blank.
 */
package com.android.mcafee.tmobile.ui.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class TMobileActionAnalytics(
    var eventId: String,
    var action: String,
    var eventType: String? = "event",
    var feature: String? = "life_cycle",
    var category: String? = "onboarding",
    var trigger: String = "phone_validation",
    var interactive: Int = 1,
    var screen: String,
    var result: String? = "success",
    var details: String,
    var entitlementStatus: String,
    var additionalInfo: String,
    var screenDetails: String,

) {

    fun publish() {
        val data = HashMap<String, Any>()
        // The same eventId is sent under both "event" and "hit_event_id".
        data["event"] = eventId
        // A null value set after construction still sends the default. For example, feature = null
        // sends "life_cycle".
        data["hit_type"] = eventType ?: "event"
        data["hit_event_id"] = eventId
        data["hit_feature"] = feature ?: "life_cycle"
        data["hit_category_0"] = category ?: "onboarding"
        data["hit_action"] = action
        data["hit_trigger"] = trigger
        data["hit_engagement_interactive"] = interactive
        data["hit_screen"] = screen
        data["hit_label_0"] = result ?: "success"
        // Blank labels 1 to 4 are left out of the map rather than sent empty, e.g. details "" omits
        // "hit_label_1".
        if (details.isNotBlank()) {
            data["hit_label_1"] = details
        }
        if (entitlementStatus.isNotBlank()) {
            data["hit_label_2"] = entitlementStatus
        }
        if (additionalInfo.isNotBlank()) {
            data["hit_label_3"] = additionalInfo
        }
        if (screenDetails.isNotBlank()) {
            data["hit_label_4"] = screenDetails
        }
        // The map is created anew for each call, so repeated publishes send the fields as they
        // stand at that moment.
        SendAnalyticsEvent(data).publish()
    }
}
