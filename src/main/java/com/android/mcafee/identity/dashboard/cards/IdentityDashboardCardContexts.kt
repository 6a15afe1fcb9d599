/*
 * Each entry fixes the five fields of one card, and toCardContext copies them into a CardContext,
 * with the caller's body as extras and source as any. Every entry belongs to EMAIL_MONITORING,
 * uses CardType.LOCAL and repeats its card id as its card code.
 */
package com.android.mcafee.identity.dashboard.cards

import com.android.mcafee.dashboard.interfaces.CardContextAdapter
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardType
import com.android.mcafee.features.Feature

/**
 * The identity monitoring (e-mail dark web monitoring) cards of the dashboard; the card ids are
 * those the card analytics report.
 */
enum class IdentityDashboardCardContexts(
    val featureName: String,
    val cardId: String,
    val cardCode: String,
    val cardType: CardType,
    val priority: Int
) : CardContextAdapter {

    /**
     * Priorities run from 120 to 280, mostly 10 apart. IDENTITY_PROTECTION_CARD and
     * IDENTITY_UPDATE_PROTECTION_CARD share 230, so priority alone does not order those two.
     */
    ACCOUNT_BREACHED(Feature.EMAIL_MONITORING.name, "card_account_breached", "card_account_breached", CardType.LOCAL, 280),
    EMAIL_VERIFICATION_BREACHES_FOUND(Feature.EMAIL_MONITORING.name, "card_breaches_found", "card_breaches_found", CardType.LOCAL, 270),
    EMAIL_VERIFICATION_NO_BREACHES_FOUND(Feature.EMAIL_MONITORING.name, "card_breaches_info", "card_breaches_info", CardType.LOCAL, 260),
    ONBOARD_DWS_SKIPPED(Feature.EMAIL_MONITORING.name, "card_darkweb", "card_darkweb", CardType.LOCAL, 250),
    MONITOR_NEW_EMAIL(Feature.EMAIL_MONITORING.name, "card_monitor_email", "card_monitor_email", CardType.LOCAL, 240),
    IDENTITY_DISCOVER_MORE_CARD(Feature.EMAIL_MONITORING.name, "learn_identity_protection", "learn_identity_protection", CardType.LOCAL, 120),
    IDENTITY_PROTECTION_CARD(Feature.EMAIL_MONITORING.name, "identity_setup", "identity_setup", CardType.LOCAL, 230),
    IDENTITY_UPDATE_PROTECTION_CARD(Feature.EMAIL_MONITORING.name, "identity_update_protection", "identity_update_protection", CardType.LOCAL, 230);

    /**
     * A null body gives a CardContext with null extras.
     */
    override fun toCardContext(source: Any?, body: Map<String, Any>?): CardContext =
        CardContext(featureName, cardId, cardCode, cardType, priority, extras = body, any = source)
}
