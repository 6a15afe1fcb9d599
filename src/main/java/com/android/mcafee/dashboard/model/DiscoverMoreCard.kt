package com.android.mcafee.dashboard.model

/**
 * A card in the "discover more" section, under its section [title].
 */
class DiscoverMoreCard(
    cardContext: CardContext,
    val title: String,
    cardDetail: CardDetail,
    val cardActionDetail: CardActionDetailWithCaption,
    val cardAction: CardAction
) : Card(cardContext, cardDetail)
