/*
 * Resolves a card impression's aliased arguments into a CardHit named pps_card_impression.
 * CardHit, shared with CardActionAnalytics, turns the resolved fields into hit_* keys and
 * publishes them through SendAnalyticsEvent. Because that event skips null values, any field that
 * no alias supplied is simply absent from the hit.
 */
package com.zenrivio.android.analytics.common

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * The hit of a dashboard card shown. The callers of the modules name the same fields in several
 * ways (eventId/cardID/cardId/featureName, action/cardType/callToAction, screen/cardCategory/
 * cardImpression, ...); each field takes the first of its names that was given.
 */
class CardAnalytics(
    private val eventId: String? = null,
    private val action: String? = null,
    private val screen: String? = null,
    private val category: String? = null,
    private val details: String? = null,
    private val cardName: String? = null,
    private val label: String? = null,
    private val hitTrigger: String? = null,
    private val priority: Int = 0,
    featureName: String? = null, cardImpression: String? = null, callToAction: String? = null,
    trigger: String? = null, cardID: String? = null, cardType: String? = null, cardCategory: String? = null,
    eventID: String? = null, type: String? = null, cardId: String? = null, lastSeen: String? = null,
    hitType: String? = null, cardTagName: String? = null, feature: String? = null, asset: String? = null,
) {
    /**
     * Example: cardTagName = "t" and asset = "a", with cardName, eventID and lastSeen unset, give
     * card "t". asset is read only when all four earlier names are null.
     */
    private val hit = CardHit(
        event = "pps_card_impression",
        eventId = eventId ?: featureName ?: cardID ?: cardId,
        action = action ?: callToAction ?: cardType,
        screen = screen ?: cardImpression ?: cardCategory,
        card = cardName ?: eventID ?: lastSeen ?: cardTagName ?: asset,
        trigger = hitTrigger ?: trigger ?: type ?: hitType,
        feature = feature, category = category, details = details, label = label, priority = priority,
    )

    fun publish() = hit.publish()
}

/** The fields of a card hit, as sent on the event bus. */
internal class CardHit(
    val event: String, val eventId: String?, val action: String?, val screen: String?, val card: String?,
    val trigger: String?, val feature: String?, val category: String?, val details: String?, val label: String?,
    val priority: Int,
) {
    fun publish() {
        val data = HashMap<String, Any?>()
        data["event"] = event
        // Falls back to the resolved card name, so hit_event_id is missing only when both are
        // null.
        data["hit_event_id"] = eventId ?: card
        data["hit_action"] = action
        data["hit_screen"] = screen
        data["hit_label_0"] = card
        data["hit_trigger"] = trigger
        data["hit_feature"] = feature
        data["hit_category_0"] = category
        data["hit_label_1"] = details
        data["hit_label_2"] = label
        // priority is an Int and never null, so hit_label_3 is always sent, as 0 by default.
        data["hit_label_3"] = priority
        SendAnalyticsEvent(data).publish()
    }
}
