/*
 * A null set allows every card. An empty set allows none, because contains is then always false.
 */
package com.android.mcafee.dashboard

import com.android.mcafee.dashboard.model.CardContext

/**
 * Which cards a dashboard may show: the card ids given, or every card when none are given.
 */
class DashboardCardPolicy(private val allowedCardIds: Set<String>?) {

    fun isCardAllowed(cardContext: CardContext): Boolean = allowedCardIds?.contains(cardContext.cardId) ?: true
}
