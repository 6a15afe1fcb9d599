/*
 * Ids 1 and 2 match those of CardEventId.ON_VIEW_CREATED and ON_RESUME.
 */
package com.android.mcafee.dashboard.model

/**
 * Events the dashboard sends to a card builder as a whole.
 */
enum class BuilderEventId(val eventId: Int) {
    ON_VIEW_CREATED(1),
    ON_RESUME(2)
}
