/*
 * All fields are non-null, so every such card carries a caption and an action.
 */
package com.android.mcafee.dashboard.model

/**
 * A card asking to upgrade the protection of a feature.
 */
class UpdateProtectionCard(
    cardContext: CardContext,
    cardDetail: CardDetail,
    val cardActionDetail: CardActionDetailWithCaption,
    val uiCTAIndicator: CardUICTAIndicator,
    val cardAction: CardAction
) : Card(cardContext, cardDetail) {
    /**
     * Prints id and caption only; a description change alone is not seen as a change.
     */
    override fun toString(): String = "UpdateProtectionCard(${cardContext.cardId}, ${cardActionDetail.caption})"
}
