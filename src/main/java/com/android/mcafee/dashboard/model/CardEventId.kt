/*
 * Ids 1 to 4; REMOVE_CARD and UPDATE_ACTION_STATE reach a handler's other-events path.
 */
package com.android.mcafee.dashboard.model

/**
 * Events the dashboard sends to a card's [CardActionHandler.onHandleEvent].
 */
enum class CardEventId(val eventId: Int) {
    ON_VIEW_CREATED(1),
    ON_RESUME(2),
    REMOVE_CARD(3),
    UPDATE_ACTION_STATE(4)
}
