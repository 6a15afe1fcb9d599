/*
 * Bundles one builder's four kinds of card slot; feature slots whose card is null stay in the list
 * but drop out of featureCards.
 */
package com.android.mcafee.dashboard.model

/**
 * All the cards of one feature builder: its feature cards and its protection menu, update
 * protection and discover more cards.
 */
class ChangedFeatureCard(
    val featureCardsWithContext: List<ChangedFeatureCardWithContext>,
    val protectionMenuCardWithContext: CardWithContext<ProtectionMenuCard>?,
    val updateProtectionCardWithContext: CardWithContext<UpdateProtectionCard>?,
    val discoverMoreCardWithContext: CardWithContext<DiscoverMoreCard>?
) : ChangedCardWithNoContext() {

    /** The feature cards that are shown. */
    val featureCards: List<FeatureCard>
        get() = featureCardsWithContext.mapNotNull { it.featureCard }

    /**
     * DashboardFeatureCardBuilder detects changes by this string, so it lists only shown cards
     * through their own toString; an emptied slot and a missing slot print the same "null" or
     * nothing.
     */
    override fun toString(): String = "ChangedFeatureCard($featureCards, ${protectionMenuCardWithContext?.card}, " +
        "${updateProtectionCardWithContext?.card}, ${discoverMoreCardWithContext?.card})"
}
