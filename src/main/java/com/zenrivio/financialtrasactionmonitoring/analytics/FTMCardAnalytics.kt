/*
 * Builds a card analytics hit from fields set by name; publish puts them into a fixed
 * pps_card_prompted event and sends it over the command bus. The nullable constructor arguments
 * are aliases that init copies over the fields.
 */
package com.zenrivio.financialtrasactionmonitoring.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * One card hit of transaction monitoring: a summary card of the FTM dashboard (one per account
 * kind, with its account count) or the FTM card of the app's dashboard (the names after
 * cardPriority, mapped onto the fields).
 */
class FTMCardAnalytics(
    var phase: String = "",
    var featureName: String = "financial_transaction_monitoring",
    var cardType: String = "onboarding",
    var pageAction: String = "dashboard",
    var pageCategory: String = "dashboard",
    var subAction: String = "",
    var cardLabel: String = "card",
    var cardTitle: String = "null",
    var cta: String = "",
    var cardSubCategory: String = "",
    var cardPriority: String = "",
    screenName: String? = null, feature: String? = null, category0: String? = null, hitTrigger: String? = null,
    actionObjectValue: String? = null, ftmAccountsConnected: String? = null, impressionType: String? = null,
    cardStatus: String? = null
) {

    /**
     * Each alias that is given overrides its field, even when the field is passed too, and a null
     * alias keeps the field. Example: screenName "ftm_dashboard" and ftmAccountsConnected "2" set
     * phase and subAction, which publish sends as hit_screen and hit_label_1. cardSubCategory,
     * cardPriority and cardTitle have no alias.
     */
    init {
        phase = screenName ?: phase
        featureName = feature ?: featureName
        cardType = category0 ?: cardType
        pageAction = hitTrigger ?: pageAction
        pageCategory = actionObjectValue ?: pageCategory
        subAction = ftmAccountsConnected ?: subAction
        cardLabel = impressionType ?: cardLabel
        cta = cardStatus ?: cta
    }

    /**
     * The screen load time is read when publish runs, not at construction; the event id, hit type,
     * engagement flag 0 and label_0 "success" are the same for every card.
     */
    fun publish() {
        val eventMap = HashMap<String, Any?>()
        eventMap["event"] = "pps_card_prompted"
        eventMap["hit_type"] = "event"
        eventMap["hit_event_id"] = "pps_card_prompted"
        eventMap["hit_screen"] = phase
        eventMap["hit_feature"] = featureName
        eventMap["hit_category_0"] = cardType
        eventMap["hit_trigger"] = pageAction
        eventMap["hit_action"] = pageCategory
        eventMap["hit_engagement_interactive"] = 0
        eventMap["hit_label_0"] = "success"
        eventMap["hit_label_1"] = subAction
        eventMap["hit_label_2"] = cardSubCategory
        eventMap["hit_label_3"] = cardPriority
        eventMap["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        eventMap["hit_label_5"] = cardLabel
        eventMap["hit_label_6"] = cardTitle
        eventMap["hit_label_7"] = cta
        Command.publish(SendAnalyticsEvent(eventMap))
    }

}
