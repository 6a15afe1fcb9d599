/*
 * Collects a screen hit from its fields and from alias arguments that init resolves once; publish
 * maps the result to hit_ keys and sends it as a ScreenEvent.
 */
package com.zenrivio.financialtrasactionmonitoring.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * One screen hit of the transaction monitoring screens (screen name, its type and the card or
 * section shown). The screens build it with several argument sets (the names after category1),
 * mapped onto these fields.
 */
class TransactionMonitoringScreenAnalytics(
    var feature: String? = "financial_transaction_monitoring",
    var category: String? = "engagement",
    var engagementInteractive: Int = 0,
    var screenName: String? = null,
    var screenType: String? = null,
    var cardName: String? = null,
    var cardType: String? = null,
    var category1: String? = "id_protection",
    channel: String? = null, subFeature: String? = null, partnerContext: String? = null, pageParameter: String? = null,
    actionlabel: String? = null,
    featureName: String? = null, ftmFeature: String? = null, screenSectionName: String? = null,
    hitCategory0: String? = null, hitScreenName: String? = null, hitLabel0: String? = null
) {

    /**
     * Each field takes the first non-null alias in the order written, or else keeps its own value.
     * Example: featureName "a" with hitCategory0 "b" gives category "a"; with neither set,
     * category stays "engagement" unless it was passed.
     */
    init {
        category = channel ?: featureName ?: ftmFeature ?: hitCategory0 ?: category
        screenName = subFeature ?: hitScreenName ?: screenName
        screenType = partnerContext ?: screenSectionName ?: screenType
        cardName = pageParameter ?: hitLabel0 ?: cardName
        cardType = actionlabel ?: cardType
    }

    /**
     * The fallbacks apply here, not in init: a null feature is sent as
     * "financial_transaction_monitoring" and a null cardType as "screen". hit_trigger is always
     * "manual", and the load time is read at publish.
     */
    fun publish() {
        val data = HashMap<String, Any?>()
        data["hit_feature"] = feature ?: "financial_transaction_monitoring"
        data["hit_category_0"] = category
        data["hit_category_1"] = category1
        data["hit_trigger"] = "manual"
        data["hit_screen"] = screenName
        data["hit_engagement_interactive"] = engagementInteractive
        data["hit_label_0"] = "success"
        data["hit_label_3"] = screenType
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        data["hit_label_5"] = cardType ?: "screen"
        data["hit_label_6"] = cardName
        ScreenEvent(data).publish()
    }

}
