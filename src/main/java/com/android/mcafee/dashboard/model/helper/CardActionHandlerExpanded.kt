/*
 * Turns the int-returning CardActionHandler calls into boolean hooks: onHandleAction forwards to
 * onCardClicked, and onHandleEvent routes by event id to postScreenAnalytics, onResume or
 * onHandleOtherEvents, mapping true to 0 and false to 1. Only onCardClicked must be implemented;
 * the other hooks default to false, not handled.
 */
package com.android.mcafee.dashboard.model.helper

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardActionHandler
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardEventId

/**
 * A [CardActionHandler] split into the cases a card handles: a tap ([onCardClicked]), its view
 * shown ([postScreenAnalytics]), the dashboard resumed ([onResume]) and other events.
 */
interface CardActionHandlerExpanded : CardActionHandler {

    /**
     * The one hook without a default; true makes onHandleAction return 0.
     */
    fun onCardClicked(activity: Activity, navController: NavController, arguments: CardActionData?): Boolean

    fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean = false

    fun onResume(cardContext: CardContext, extras: Bundle): Boolean = false

    fun onHandleOtherEvents(cardContext: CardContext, eventId: Int, extras: Bundle): Boolean = false

    /** True when the card must go away; null when the handler does not say. */
    fun isCardRemoved(): Boolean? = false

    override fun onHandleAction(activity: Activity, navController: NavController, arguments: CardActionData?): Int =
        if (onCardClicked(activity, navController, arguments)) 0 else 1

    /**
     * Example: eventId 3 (REMOVE_CARD) matches neither branch and goes to onHandleOtherEvents,
     * where a feature card handler passes it on to its builder; an id of 99 with the defaults
     * gives 1.
     */
    override fun onHandleEvent(cardContext: CardContext, eventId: Int, extras: Bundle): Int {
        val handled = when (eventId) {
            CardEventId.ON_VIEW_CREATED.eventId -> postScreenAnalytics(cardContext, extras)
            CardEventId.ON_RESUME.eventId -> onResume(cardContext, extras)
            else -> onHandleOtherEvents(cardContext, eventId, extras)
        }
        return if (handled) 0 else 1
    }
}
