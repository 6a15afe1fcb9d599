/*
 * Builds one analytics hit map from fixed parental-controls fields plus the caller's values, then
 * publishes it through SendAnalyticsEvent.
 */
package com.zenrivio.parental.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * One parental controls action hit ([event]); blank values are left out of the hit, and the
 * result is "success" unless the caller says otherwise.
 */
class ParentalControlActionAnalytics(
    private val event: String = "",
    private val actionDetails: String = "",
    private val result: String = "success",
    private val errorDesc: String = "",
    private val mediaType: String = "",
    private val contentUrl: String = "",
    private val deviceType: String = "",
    private val pageTitle: String = "",
    private val buttonText: String = "",
    private val platformName: String = "",
    private val storeUrl: String = ""
) {
    fun publish() {
        val data = HashMap<String, Any>()
        // The event name fills three keys and is written even when blank.
        data["event"] = event
        data["hit_type"] = "event"
        data["hit_event_id"] = event
        data["hit_feature"] = "parental_controls"
        data["hit_category_0"] = "protection"
        data["hit_action"] = event
        data["hit_label_0"] = result
        data["hit_engagement_interactive"] = 1
        // Optional labels are added only when not blank. Example: contentUrl "" and storeUrl "s"
        // give hit_label_6 "s"; with both blank the key is absent. deviceType wins over
        // platformName the same way.
        mapOf(
            "hit_label_1" to actionDetails, "hit_label_2" to errorDesc, "hit_label_3" to mediaType,
            "hit_screen" to pageTitle, "hit_label_5" to buttonText,
            "hit_label_6" to contentUrl.ifBlank { storeUrl }, "hit_label_7" to deviceType.ifBlank { platformName }
        ).forEach { (key, value) -> if (value.isNotBlank()) data[key] = value }
        SendAnalyticsEvent(data).publish()
    }
}
