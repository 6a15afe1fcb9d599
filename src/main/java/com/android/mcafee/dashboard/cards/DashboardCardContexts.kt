/*
 * Lists the dashboard's own cards with their ids and default priorities, and makes a CardContext
 * for any of them on request. Every entry belongs to the APP_DEFAULT feature and uses the same
 * string for cardId and cardCode.
 */
package com.android.mcafee.dashboard.cards

import com.android.mcafee.dashboard.interfaces.CardContextAdapter
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardType
import com.android.mcafee.features.Feature

/**
 * The cards of the dashboard itself (not of one feature). The priority of an entry can be changed
 * at run time with [setPriority]; the cards made afterwards carry it.
 */
enum class DashboardCardContexts(
    val featureName: String,
    val cardId: String,
    val cardCode: String,
    val cardType: CardType,
    private var cardPriority: Int
) : CardContextAdapter {

    /**
     * Higher numbers sort first in the manager's descending order: 400 for the banner, 300 for
     * notification permission, 200 for the device check, and 150 for the protect-more-devices
     * cards.
     */
    ADD_NOTIFICATION_PERMISSION(Feature.APP_DEFAULT.name, "add_notification_permission", "add_notification_permission", CardType.LOCAL, 300),
    PROTECT_MORE_DEVICES(Feature.APP_DEFAULT.name, "protect_more_devices", "protect_more_devices", CardType.LOCAL, 150),
    PROTECT_MORE_DEVICES_FEATURE_CARD(Feature.APP_DEFAULT.name, "protect_more_devices_feature_card", "protect_more_devices_feature_card", CardType.LOCAL, 150),
    PROTECT_MORE_DEVICES_PROTECTION_MENU(Feature.APP_DEFAULT.name, "protect_more_devices_protection_menu", "protect_more_devices_protection_menu", CardType.LOCAL, 150),
    PROTECT_MORE_DEVICES_UPDATE_PROTECTION_MENU(Feature.APP_DEFAULT.name, "protect_more_devices_update_protection_menu", "protect_more_devices_update_protection_menu", CardType.LOCAL, 150),
    SMB_DEVICE_SECURITY(Feature.APP_DEFAULT.name, "smb_device_check_card", "smb_device_check_card", CardType.LOCAL, 200),
    SUBSCRIPTION_BANNER(Feature.APP_DEFAULT.name, "subscription_banner", "subscription_banner", CardType.LOCAL, 400);

    val priority: Int
        get() = cardPriority

    /**
     * Each enum entry exists once per process, so a new priority applies to every dashboard and
     * lasts until it is set again or the process ends.
     */
    fun setPriority(priority: Int) {
        cardPriority = priority
    }

    /**
     * The cardId placed here is the value DashboardCardPolicy checks when deciding whether the
     * card is shown.
     */
    override fun toCardContext(source: Any?, body: Map<String, Any>?): CardContext =
        CardContext(featureName, cardId, cardCode, cardType, cardPriority, body, source)
}
