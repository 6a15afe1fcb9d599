/*
 * Describes the two home protection dashboard cards as card contexts. Both belong to the home
 * protection feature, are local cards with an empty card code and share priority 170.
 * toCardContext copies these into a CardContext, passing the body as its extras and the source as
 * its any value.
 */
package com.zenrivio.homeprotection.dashboard

import com.android.mcafee.dashboard.interfaces.CardContextAdapter
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardType
import com.android.mcafee.features.Feature

/**
 * The home network cards of the dashboard: the recommended card and the protection menu card.
 */
enum class HomeProtectionCardContext(
    val featureName: String,
    val cardId: String,
    val cardCode: String,
    val cardType: CardType,
    val priority: Int
) : CardContextAdapter {

    HOME_PROTECTION_CARD_CONTEXT(Feature.HOME_PROTECTION.name, "shp_home_netwrok_security_card", "", CardType.LOCAL, 170),
    HOME_PROTECTION_MENU_CARD(Feature.HOME_PROTECTION.name, "shp_protection_menu_card", "", CardType.LOCAL, 170);

    override fun toCardContext(source: Any?, body: Map<String, Any>?): CardContext {
        return CardContext(featureName, cardId, cardCode, cardType, priority, extras = body, any = source)
    }
}
