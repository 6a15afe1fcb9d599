package com.zenrivio.parental.dashboard

import com.android.mcafee.dashboard.interfaces.CardContextAdapter
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardType
import com.android.mcafee.features.Feature

/**
 * ParentalControlCardContext adapts the parental control dashboard card to a CardContext.
 * Card Type of ParentalControlCardContext is fixed to CardType.LOCAL
 * */
enum class ParentalControlCardContext (
    val featureName: String,
    val cardId: String,
    val cardCode: String,
    val cardType: CardType,
    val priority: Int
) : CardContextAdapter {

    /**
     * Card code is empty and priority is 160; every card context built from this entry carries
     * these fixed values.
     */
    PARENTAL_CONTROL_CARD_CONTEXT(Feature.PARENTAL_CONTROL.name,
    "parental_controls",
    "",
    CardType.LOCAL, 160);

    /**
     * Source and body pass straight through as the context's any and extras; body may be null.
     */
    override fun toCardContext(source: Any?, body: Map<String, Any>?): CardContext {
        return CardContext(featureName, cardId, cardCode, cardType, priority, extras = body, any = source)
    }
}
