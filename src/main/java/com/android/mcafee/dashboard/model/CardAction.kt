package com.android.mcafee.dashboard.model

/**
 * What happens when a card is used: its [actionHandler] gets the card's events and taps.
 */
class CardAction(val actionHandler: CardActionHandler)
