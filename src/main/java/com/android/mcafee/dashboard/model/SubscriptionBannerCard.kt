/*
 * The indicator, caption and action may all be null for a banner with nothing to tap.
 */
package com.android.mcafee.dashboard.model

/**
 * The banner that tells the user's plan and its state (e.g. days left, expired), with an action
 * such as "Upgrade" when there is one.
 */
class SubscriptionBannerCard(
    cardContext: CardContext,
    cardDetail: CardDetail,
    val uiCTAIndicator: CardUICTAIndicator?,
    val cardActionDetail: CardActionDetailWithCaption?,
    val cardAction: CardAction?
) : Card(cardContext, cardDetail) {
    /**
     * Title, description and caption are exactly what the subscription builder compares to decide
     * whether to notify.
     */
    override fun toString(): String = "SubscriptionBannerCard(${cardDetail.title}, ${cardDetail.description}, ${cardActionDetail?.caption})"
}
