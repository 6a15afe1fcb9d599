/*
 * Every method defaults to 1, meaning not handled, so an implementation overrides only the calls
 * it serves and returns 0 for those it handles.
 */
package com.android.mcafee.dashboard.model

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController

/**
 * Gets a card's events ([CardEventId]) and the user's actions on it. Results are 0 when handled.
 */
interface CardActionHandler {

    fun onHandleEvent(cardContext: CardContext, eventId: Int, extras: Bundle): Int = 1

    fun onHandleAction(activity: Activity, navController: NavController, arguments: CardActionData?): Int = 1

    fun onCardCancelled(activity: Activity, navController: NavController, arguments: CardActionData?): Int = 1
}
