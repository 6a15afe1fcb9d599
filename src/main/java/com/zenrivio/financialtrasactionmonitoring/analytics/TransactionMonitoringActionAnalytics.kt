/*
 * Builds a generic FTM action analytics event that accepts several alternative argument naming
 * schemes. It folds them onto one set of event fields during construction and publishes the result
 * as a hit map through the event bus command. Callers pass whichever named arguments their screen
 * uses. Empty screen names and empty action labels are left out of the map rather than sent as
 * empty strings.
 */
package com.zenrivio.financialtrasactionmonitoring.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * The FTM screens build this event with several argument sets (their names after actionLabel);
 * each is mapped onto the fields above it: the event id, the two categories, the screen, the
 * result, its detail and the label.
 */
class TransactionMonitoringActionAnalytics(
    var eventId: String = "",
    var eventType: String? = "event",
    var feature: String? = "financial_transaction_monitoring",
    var category: String = "onboarding",
    var category1: String = "id_protection",
    var hitTrigger: String? = "manual",
    var engagementInteractive: Int = 1,
    var hitScreenName: String = "",
    var result: String = "",
    var resultDetails: String? = "null",
    var actionLabel: String = "",
    esPage: String? = null, esSubpage: String? = null, esFrPgTxt: String? = null, esHitStatus: String? = null,
    esElementId: String? = null,
    pageAction: String? = null, channel: String? = null, subFeature: String? = null, partnerContext: String? = null,
    pageParameter: String? = null, errorMessage: String? = null,
    analyticsType: String? = null, featureClassifier: String? = null, screenName: String? = null,
    status: String? = null, action: String? = null,
    actionName: String? = null, artifact: String? = null, location: String? = null, actionMechanism: String? = null,
    actionType: String? = null,
    ess: String? = null, phase: String? = null, statusEvent: String? = null, message: String? = null,
    subAction: String? = null
) {

    /**
     * Each target field takes the first non-null alias in the listed order and falls back to its
     * own named value. Passing pageAction "a" and actionName "b" gives eventId "a".
     */
    init {
        eventId = pageAction ?: analyticsType ?: actionName ?: eventId
        category = esPage ?: channel ?: featureClassifier ?: artifact ?: category
        category1 = esSubpage ?: subFeature ?: ess ?: category1
        // This has to run after the alias chains above, so that feature overrides the subFeature
        // and ess aliases. For example, analyticsType set with feature "x" gives category1 "x",
        // and feature is then reset.
        if (analyticsType != null || actionName != null) {
            // these sets name the sub-feature "feature"
            category1 = feature ?: category1
            feature = "financial_transaction_monitoring"
        }
        hitScreenName = esFrPgTxt ?: partnerContext ?: screenName ?: location ?: phase ?: hitScreenName
        result = esHitStatus ?: pageParameter ?: status ?: actionMechanism ?: statusEvent ?: result
        resultDetails = errorMessage ?: message ?: resultDetails
        actionLabel = esElementId ?: action ?: actionType ?: subAction ?: actionLabel
    }

    fun publish() {

        val eventMap = HashMap<String, Any?>()

        eventMap["event"] = eventId
        eventMap["hit_type"] = eventType
        eventMap["hit_event_id"] = eventId
        eventMap["hit_feature"] = feature
        eventMap["hit_category_0"] = category
        eventMap["hit_category_1"] = category1
        eventMap["hit_action"] = eventId
        eventMap["hit_trigger"] = hitTrigger
        // An empty screen name omits hit_screen entirely.
        if (hitScreenName.isNotEmpty()) {
            eventMap["hit_screen"] = hitScreenName
        }
        eventMap["hit_engagement_interactive"] = engagementInteractive
        eventMap["hit_label_0"] = result
        if (result != "success")
            eventMap["hit_label_1"] = resultDetails
        if (actionLabel.isNotEmpty()) {
            eventMap["hit_label_2"] = actionLabel
        }

        Command.publish(SendAnalyticsEvent(eventMap))
    }

}
