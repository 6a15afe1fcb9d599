/*
 * Data class equality covers all seven fields, while isSameCard matches feature name and card id
 * only, so a card whose priority changed still counts as the same card.
 */
package com.android.mcafee.dashboard.model

/**
 * Names one card: the feature it belongs to, its id and code, where it comes from and its place
 * on the dashboard (higher [priority] first). [extras] and [any] carry what its builder attached.
 */
data class CardContext(
    val featureName: String,
    val cardId: String,
    val cardCode: String,
    val cardType: CardType,
    val priority: Int,
    val extras: Map<String, Any>? = null,
    val any: Any? = null
) : CardActionData {

    /** The same card, whatever its priority and extras. */
    fun isSameCard(other: CardContext?): Boolean =
        other != null && featureName == other.featureName && cardId == other.cardId

    /**
     * Leaves out code, type, extras and any, so two contexts can print alike yet be unequal.
     */
    override fun toString(): String = "CardContext($featureName/$cardId, priority=$priority)"
}
