/*
 * Builds one analytics hit for a phone-number verification action and publishes it as a
 * SendAnalyticsEvent. The fixed fields always go in, and the nullable ones fall back to their
 * defaults. The six optional labels are numbered by their place in a list and added only when not
 * blank.
 */
package com.android.mcafee.activation.phonenumberverification.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * The action hit of a phone number (MDN) verification step: what was done ([actionId]), from which
 * screen to which, with its outcome and value. Null values take the defaults.
 */
class PhoneNumberActionAnalytics(
    private val actionId: String,
    private val eventSource: String,
    private val eventType: String? = "event",
    private val feature: String? = "authentication",
    private val category: String? = "authentication",
    private val trigger: String = "manual",
    private val interactive: Int = 1,
    private val previousScreenId: String = "",
    private val eventStatus: String? = "success",
    private val mdnJourney: String = "",
    private val value: String = "",
    private val currentScreenId: String = "",
    private val sliderValue: String = "",
    private val tilePosition: String = "",
    private val redirectionAppId: String = ""
) {
    fun publish() {
        val data = HashMap<String, Any>()
        data["event"] = actionId
        data["hit_event_id"] = eventSource
        // Passing null explicitly overrides the parameter default, so the fallback is repeated
        // here; e.g. eventType = null still yields hit_type "event".
        data["hit_type"] = eventType ?: "event"
        data["hit_feature"] = feature ?: "authentication"
        data["hit_category_0"] = category ?: "authentication"
        data["hit_trigger"] = trigger
        data["hit_engagement_interactive"] = interactive
        data["hit_screen"] = previousScreenId
        data["hit_label_0"] = eventStatus ?: "success"
        // The list order fixes the label numbers: mdnJourney is hit_label_1 and redirectionAppId
        // is hit_label_6. A blank entry leaves its number out instead of shifting the later ones,
        // so a non-blank value alone gives only hit_label_2.
        listOf(mdnJourney, value, currentScreenId, sliderValue, tilePosition, redirectionAppId)
            .forEachIndexed { i, label -> if (label.isNotBlank()) data["hit_label_${i + 1}"] = label }
        SendAnalyticsEvent(data).publish()
    }
}
