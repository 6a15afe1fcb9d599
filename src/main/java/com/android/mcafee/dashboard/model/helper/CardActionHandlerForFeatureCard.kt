/*
 * Binds one card to its builder: resuming the dashboard asks isCardRemoved and empties the card's
 * slot in the builder only on true, while null or false leave it.
 */
package com.android.mcafee.dashboard.model.helper

import android.os.Bundle
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.model.CardContext

/**
 * The handler of one feature card of [builder]: on resume the card goes away once
 * [isCardRemoved] says so, and the builder's common events (remove, action state) apply to it.
 */
abstract class CardActionHandlerForFeatureCard(
    private val builder: DashboardFeatureCardBuilder,
    val cardContext: CardContext
) : CardActionHandlerExpanded {

    /**
     * The removal uses the cardContext passed with the event, not this handler's property.
     */
    override fun onResume(cardContext: CardContext, extras: Bundle): Boolean {
        if (isCardRemoved() == true) {
            builder.removeFeatureCard(cardContext)
        }
        // Returns true even when nothing was removed, so resume always counts as handled.
        return true
    }

    /**
     * Shares the builder's REMOVE_CARD and UPDATE_ACTION_STATE handling; any other id gives false.
     */
    override fun onHandleOtherEvents(cardContext: CardContext, eventId: Int, extras: Bundle): Boolean =
        builder.onHandleCommonEvent(cardContext, eventId, extras) == 0
}
