/*
 * Nullable illustration, report and captions let one class serve both kinds;
 * secondaryCardActionDetail defaults to null so callers can leave it out.
 */
package com.android.mcafee.dashboard.model

/**
 * A feature's entry in the protection menu: set it up ([ProtectionCardType.SETUP], with a
 * caption) or see its state ([ProtectionCardType.ACTIVE], with a report).
 */
class ProtectionMenuCard(
    cardContext: CardContext,
    cardDetail: CardDetail,
    val cardIllustrationDetail: CardIllustrationDetail?,
    val uiCTAIndicator: CardUICTAIndicator,
    val protectionCardType: ProtectionCardType,
    val cardReport: CardReport?,
    val cardActionDetail: CardActionDetailWithCaption?,
    val secondaryCardActionDetail: CardActionDetailWithCaption? = null,
    val cardAction: CardAction
) : Card(cardContext, cardDetail) {
    /**
     * Prints id, kind and report value only, so a change to captions or texts alone does not make
     * the builder notify listeners.
     */
    override fun toString(): String = "ProtectionMenuCard(${cardContext.cardId}, $protectionCardType, ${cardReport?.value})"
}
