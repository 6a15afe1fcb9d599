/*
 * Builds one dashboard card action analytics event as a flat map of hit keys and publishes it
 * through the event bus command. Constructor fields fill most keys, while publish fixes labels 5,
 * 7 and 8 to constants and reads label 4 when it is called.
 */
package com.zenrivio.financialtrasactionmonitoring.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class FTMDashboardCardActionAnalytics(
    var eventId: String,
    var eventType: String = "event",
    var feature: String = "financial_transaction_monitoring",
    var category: String = "onboarding",
    var category1: String = "id_protection",
    var hitTrigger: String = "manual",
    var engagementInteractive: Int = 1,
    var hitScreenName: String,
    var result: String,
    var resultDetails: String = "null",
    var label2: String = "",
    var label3: String = "",
    var ftmStatus: String = "",
    var accountConnected: String = "0",
    var cardStatus: String = "",
) {

    fun publish() {

        val eventMap = HashMap<String, Any?>()

        // The same eventId fills three keys: event, hit_event_id and hit_action.
        eventMap["event"] = eventId
        eventMap["hit_type"] = eventType
        eventMap["hit_event_id"] = eventId
        eventMap["hit_feature"] = feature
        eventMap["hit_category_0"] = category
        eventMap["hit_category_1"] = category1
        eventMap["hit_action"] = eventId
        eventMap["hit_trigger"] = hitTrigger
        eventMap["hit_screen"] = hitScreenName
        eventMap["hit_engagement_interactive"] = engagementInteractive
        eventMap["hit_label_0"] = result

        // A failure detail is sent only for non-success results. With result "success",
        // hit_label_1 is left out of the map rather than sent empty.
        if (result != "success")
            eventMap["hit_label_1"] = resultDetails

        eventMap["hit_label_2"] = label2
        eventMap["hit_label_3"] = label3
        // This is evaluated each time publish runs, not when the object is built.
        eventMap["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        eventMap["hit_label_5"] = "card"
        eventMap["hit_label_6"] = ftmStatus
        eventMap["hit_label_7"] = "dashboard_ftm"
        eventMap["hit_label_8"] = "financial_transaction_monitoring"
        eventMap["hit_label_9"] = cardStatus

        Command.publish(SendAnalyticsEvent(eventMap))
    }
}
