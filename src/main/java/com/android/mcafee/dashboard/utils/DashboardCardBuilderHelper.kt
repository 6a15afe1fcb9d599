/*
 * Offers a fluent builder that assembles a ChangedFeatureCard from contexts made by
 * CardContextAdapter, and a function that records a card's new action state and, when the card is
 * shown, writes the state into it and notifies. Every context comes from toCardContext with the
 * feature builder passed in.
 */
package com.android.mcafee.dashboard.utils

import com.android.mcafee.dashboard.interfaces.CardContextAdapter
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardWithContext
import com.android.mcafee.dashboard.model.ChangedFeatureCard
import com.android.mcafee.dashboard.model.ChangedFeatureCardWithContext
import com.android.mcafee.dashboard.model.DiscoverMoreCard
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.dashboard.model.ProtectionMenuCard
import com.android.mcafee.dashboard.model.UpdateProtectionCard

/**
 * Helpers of the feature card builders.
 */
object DashboardCardBuilderHelper {

    /**
     * Puts together the [ChangedFeatureCard] of a builder, slot by slot; a slot given no card
     * stays empty.
     */
    class ChangedFeatureCardBuilder(private val builder: DashboardFeatureCardBuilder) {
        /**
         * Feature slots keep the order of addFeatureCard calls; the other three hold at most one
         * slot each and stay null until set.
         */
        private val featureCards = mutableListOf<ChangedFeatureCardWithContext>()
        private var protectionMenuCard: CardWithContext<ProtectionMenuCard>? = null
        private var updateProtectionCard: CardWithContext<UpdateProtectionCard>? = null
        private var discoverMoreCard: CardWithContext<DiscoverMoreCard>? = null

        /**
         * Omitting featureCard adds an empty slot that still carries a context, so it keeps its
         * place yet prints nothing in ChangedFeatureCard's string.
         */
        fun addFeatureCard(adapter: CardContextAdapter, featureCard: FeatureCard? = null) = apply {
            featureCards.add(ChangedFeatureCardWithContext(adapter.toCardContext(builder), featureCard))
        }

        /**
         * Calling a setter again replaces the earlier slot; passing no card leaves a context with
         * a null card.
         */
        fun setProtectionMenuCard(adapter: CardContextAdapter, card: ProtectionMenuCard? = null) = apply {
            protectionMenuCard = CardWithContext(adapter.toCardContext(builder), card)
        }

        fun setUpdateProtectionMenuCard(adapter: CardContextAdapter, card: UpdateProtectionCard? = null) = apply {
            updateProtectionCard = CardWithContext(adapter.toCardContext(builder), card)
        }

        fun setDiscoverMoreCard(adapter: CardContextAdapter, card: DiscoverMoreCard? = null) = apply {
            discoverMoreCard = CardWithContext(adapter.toCardContext(builder), card)
        }

        /**
         * toList copies the list, so further addFeatureCard calls do not change an already built
         * ChangedFeatureCard.
         */
        fun build() = ChangedFeatureCard(featureCards.toList(), protectionMenuCard, updateProtectionCard, discoverMoreCard)
    }

    /**
     * Records [state] for the card and, if [builder] shows the card now, gives it the state and tells
     * the builder's listeners. False when the card is not shown, so the caller has the builder build its cards again.
     */
    @JvmStatic
    fun moveFeatureCardActionState(cardContext: CardContext, builder: DashboardFeatureCardBuilder, state: FeatureCardActionState): Boolean {
        // The state is recorded first, so it stays in the builder's action details even when false
        // is returned.
        builder.addActionDetail(cardContext, state)
        // False when the builder has no cards yet.
        val changedCard = builder.getChangedFeatureCard() ?: return false
        // Takes the first slot with the same feature name and id; an empty slot also gives false.
        val card = changedCard.featureCardsWithContext
            .firstOrNull { cardContext.isSameCard(it.cardContext) }?.featureCard ?: return false
        // An equal state changes nothing and notifies no one, yet still returns true.
        if (card.featureCardActionState != state) {
            // Writes into the card the builder holds, so its cached ChangedFeatureCard now prints
            // the new state and a later refresh compares against it.
            card.featureCardActionState = state
            // Old, new and only are the same object, since the change was made in place. Example:
            // a card in NONE moved to TRIGGERED notifies once; a second call with TRIGGERED only
            // renews the recorded time.
            builder.notifyCardChanged(changedCard, changedCard, changedCard)
        }
        return true
    }
}
