package com.android.mcafee.dashboard.model

/**
 * The banner inviting to protect more devices.
 */
class ProtectMoreDeviceCard(
    cardContext: CardContext,
    cardDetail: CardDetail,
    val cardIllustrationDetail: CardIllustrationDetail,
    val uiCTAIndicator: CardUICTAIndicator,
    val cardAction: CardAction
) : Card(cardContext, cardDetail)
