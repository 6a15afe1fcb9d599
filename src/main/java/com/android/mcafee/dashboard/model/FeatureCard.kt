/*
 * The action state is the only mutable field, changed in place by moveFeatureCardActionState.
 */
package com.android.mcafee.dashboard.model

/**
 * A quick-action card of a feature, shown in the section of its [category].
 */
class FeatureCard(
    mContext: CardContext,
    cardDetail: CardDetail,
    val cardIllustrationDetail: CardIllustrationDetail,
    cardPriority: CardCategory,
    cardUICTAIndicator: CardUICTAIndicator,
    var featureCardActionState: FeatureCardActionState,
    val cardAction: CardAction
) : Card(mContext, cardDetail) {

    /**
     * The constructor's cardPriority becomes the section category.
     */
    val category: CardCategory = cardPriority

    val uiCTAIndicator: CardUICTAIndicator = cardUICTAIndicator

    /**
     * Printing id, title and state makes changes to those visible to the builder's string
     * comparison, while other fields are not.
     */
    override fun toString(): String = "FeatureCard(${cardContext.cardId}, ${cardDetail.title}, $featureCardActionState)"
}
