/*
 * Publishes dashboard analytics for the cards and banners that offer protection for more devices.
 * Each card id has two functions. The plain variant publishes a CardAnalytics, and the Action
 * variant publishes a CardActionAnalytics with the same fields. In every one, cardID equals
 * eventID, cardCategory is "dashboard" and type is "card". The last function instead builds a raw
 * key-value event and sends it through the command bus.
 */
package com.android.mcafee.usermanagement.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.common.CardActionAnalytics
import com.zenrivio.android.analytics.common.CardAnalytics
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * A stateless singleton, so callers invoke these functions directly without creating an instance.
 */
object ProtectMoreDevicesDashboardCardAnalytics {
    /**
     * Uses the get_started card type; postActionProtectDevicesCardAnalytics below publishes the
     * matching CardActionAnalytics.
     */
    fun postProtectDevicesCardAnalytics() {
        val cardAnalytics = CardAnalytics(
            cardID = "card_protect_device",
            cardType = "get_started",
            cardCategory = "dashboard",
            eventID = "card_protect_device",
            type = "card"
        )
        cardAnalytics.publish()
    }

    /**
     * Its fields must stay identical to those in postProtectDevicesCardAnalytics so that both
     * records carry the same card id.
     */
    fun postActionProtectDevicesCardAnalytics() {
        val cardActionAnalytics = CardActionAnalytics(
            cardID = "card_protect_device",
            cardType = "get_started",
            cardCategory = "dashboard",
            eventID = "card_protect_device",
            type = "card"
        )
        cardActionAnalytics.publish()
    }

    /**
     * The "_new" id shares the protection_score_menu card type with the upgrade card further down
     * and differs from it only by id.
     */
    fun postProtectDeviceNewCardAnalytics() {
        val cardAnalytics = CardAnalytics(
            cardID = "protect_device_new",
            cardType = "protection_score_menu",
            cardCategory = "dashboard",
            eventID = "protect_device_new",
            type = "card"
        )
        cardAnalytics.publish()
    }

    fun postActionProtectDeviceNewCardAnalytics() {
        val cardActionAnalytics = CardActionAnalytics(
            cardID = "protect_device_new",
            cardType = "protection_score_menu",
            cardCategory = "dashboard",
            eventID = "protect_device_new",
            type = "card"
        )
        cardActionAnalytics.publish()
    }

    /**
     * This banner id is filed under the subscription card type, unlike the basic and premium
     * banners, which use protect_more_device.
     */
    fun postBannerProtectDeviceNew() {
        val cardAnalytics = CardAnalytics(
            cardID = "banner_protect_device_new",
            cardType = "subscription",
            cardCategory = "dashboard",
            eventID = "banner_protect_device_new",
            type = "card"
        )
        cardAnalytics.publish()
    }

    fun postActionBannerProtectDeviceNew() {
        val cardActionAnalytics = CardActionAnalytics(
            cardID = "banner_protect_device_new",
            cardType = "subscription",
            cardCategory = "dashboard",
            eventID = "banner_protect_device_new",
            type = "card"
        )
        cardActionAnalytics.publish()
    }

    /**
     * The matching plain variant, postBannerProtectDeviceBasic, appears further down rather than
     * next to this one.
     */
    fun postActionBannerProtectDeviceBasic() {
        val cardActionAnalytics = CardActionAnalytics(
            cardID = "banner_protect_device_basic",
            cardType = "protect_more_device",
            cardCategory = "dashboard",
            eventID = "banner_protect_device_basic",
            type = "card"
        )
        cardActionAnalytics.publish()
    }

    /**
     * The upgrade card uses the same protection_score_menu type as protect_device_new, so the id
     * alone tells the two apart.
     */
    fun postProtectDeviceUpgradeCardAnalytics() {
        val cardAnalytics = CardAnalytics(
            cardID = "protect_device_upgrade",
            cardType = "protection_score_menu",
            cardCategory = "dashboard",
            eventID = "protect_device_upgrade",
            type = "card"
        )
        cardAnalytics.publish()
    }

    fun postActionProtectDeviceUpgradeCardAnalytics() {
        val cardActionAnalytics = CardActionAnalytics(
            cardID = "protect_device_upgrade",
            cardType = "protection_score_menu",
            cardCategory = "dashboard",
            eventID = "protect_device_upgrade",
            type = "card"
        )
        cardActionAnalytics.publish()
    }

    fun postBannerProtectDeviceBasic() {
        val cardAnalytics = CardAnalytics(
            cardID = "banner_protect_device_basic",
            cardType = "protect_more_device",
            cardCategory = "dashboard",
            eventID = "banner_protect_device_basic",
            type = "card"
        )
        cardAnalytics.publish()
    }

    /**
     * The premium banner pairs with postActionBannerProtectDevicePremium and keeps the same
     * protect_more_device card type.
     */
    fun postBannerProtectDevicePremium() {
        val cardAnalytics = CardAnalytics(
            cardID = "banner_protect_device_premium",
            cardType = "protect_more_device",
            cardCategory = "dashboard",
            eventID = "banner_protect_device_premium",
            type = "card"
        )
        cardAnalytics.publish()
    }

    fun postActionBannerProtectDevicePremium() {
        val cardActionAnalytics = CardActionAnalytics(
            cardID = "banner_protect_device_premium",
            cardType = "protect_more_device",
            cardCategory = "dashboard",
            eventID = "banner_protect_device_premium",
            type = "card"
        )
        cardActionAnalytics.publish()
    }

    /**
     * The caller's cohort value goes into the event unchanged as hit_label_25; nothing here checks
     * it for emptiness.
     */
    fun postAddDeviceAnalyticsToMoE(
        advancePlusPlanCohortValue: String
    ) {
        val sendAnalytics = SendAnalyticsEvent(
            hashMapOf<String, Any>().apply {
                // The event and hit_event_id keys carry the same name, so consumers can read the
                // event under either key.
                put("event", "pps_dashboard_manual_add_device_tap")
                put("hit_event_id", "pps_dashboard_manual_add_device_tap")
                // The category and action keys are still sent, but always as empty strings.
                put("hit_category_0", "")
                put("hit_action", "")
                put(
                    "hit_label_25",
                    advancePlusPlanCohortValue
                )
            }
        )
        // The map is published as a SendAnalyticsEvent through the command bus, not through a card
        // analytics class.
        Command.publish(sendAnalytics)
    }
}
