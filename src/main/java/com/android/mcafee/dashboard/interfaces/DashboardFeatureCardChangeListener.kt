/*
 * Three callbacks, one per kind of change; the "only" argument is nullable, so a listener must
 * cope with a change reported without a separate set of just the changed cards.
 */
package com.android.mcafee.dashboard.interfaces

import com.android.mcafee.dashboard.model.ChangedCardWithNoContext

/**
 * Hears the cards of a builder come, change and go. The "only" arguments hold just the cards
 * that changed.
 */
interface DashboardFeatureCardChangeListener {
    fun onFeatureCardAdded(changedCard: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?)

    fun onFeatureCardChanged(old: ChangedCardWithNoContext?, new: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?)

    fun onFeatureCardRemoved(removedCard: ChangedCardWithNoContext, onlyRemovedChangedCard: ChangedCardWithNoContext?)
}
