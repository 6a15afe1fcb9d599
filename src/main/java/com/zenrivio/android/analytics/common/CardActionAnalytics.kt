/*
 * Resolves a card action's values, which may arrive under any of many parameter names, into one
 * CardHit named pps_card_action, and sends it when publish() is called. Each field's aliases are
 * tried left to right in the hit initializer. Feature, category, details, label and priority have
 * one name each and pass straight through.
 */
package com.zenrivio.android.analytics.common

/**
 * The hit of an action taken on a dashboard card; the fields and their several names are those
 * of [CardAnalytics], plus the action-origin names of the older callers.
 */
class CardActionAnalytics(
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
    hitType: String? = null, feature: String? = null, actionOrigin: String? = null, actionType: String? = null,
    cardActionType: String? = null, cardAsset: String? = null, cardFeature: String? = null,
) {
    /**
     * Resolved once at construction, so every publish() sends the same values. Example: cardId =
     * "c1" and cardActionType = "x", with eventId, featureName and cardID unset, give eventId
     * "c1".
     */
    private val hit = CardHit(
        event = "pps_card_action",
        eventId = eventId ?: featureName ?: cardID ?: cardId ?: cardActionType,
        action = action ?: callToAction ?: cardType ?: actionOrigin,
        screen = screen ?: cardImpression ?: cardCategory ?: actionType,
        card = cardName ?: eventID ?: lastSeen ?: cardAsset,
        trigger = hitTrigger ?: trigger ?: type ?: hitType ?: cardFeature,
        feature = feature, category = category, details = details, label = label, priority = priority,
    )

    fun publish() = hit.publish()
}
