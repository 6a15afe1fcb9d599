/*
 * Sends eventId as both event and hit_event_id, together with the plan cohort and a fixed feature
 * and trigger, over the command bus; each publish call sends one new event.
 */
package com.zenrivio.financialtrasactionmonitoring.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * A transaction monitoring tap reported to the engagement (MoE) campaigns, with the user's plan
 * cohort.
 */
class TransactionMonitoringMoEActionAnalytics(
    private val eventId: String,
    private val advancePlusPlanCohort: String
) {

    fun publish() {
        val eventMap = HashMap<String, Any?>()
        eventMap["event"] = eventId
        eventMap["hit_type"] = "event"
        eventMap["hit_event_id"] = eventId
        eventMap["hit_feature"] = "financial_transaction_monitoring"
        eventMap["hit_trigger"] = "dashboard"
        // The cohort is sent exactly as given, including an empty string.
        eventMap["advance_plus_plan_cohort"] = advancePlusPlanCohort
        Command.publish(SendAnalyticsEvent(eventMap))
    }
}
