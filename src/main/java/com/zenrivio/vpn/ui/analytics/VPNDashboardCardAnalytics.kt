/*
 * Publishes dashboard card analytics for VPN-related cards. Each of the eight cards has a pair of
 * functions: one builds CardAnalytics and the other builds CardActionAnalytics, both with the same
 * argument list, and each publishes immediately. One function instead builds a raw key-value map
 * and sends it through SendAnalyticsEvent. The object keeps no state, so the calls can be made in
 * any order and from any caller.
 */
package com.zenrivio.vpn.ui.analytics

import com.zenrivio.android.analytics.common.CardActionAnalytics
import com.zenrivio.android.analytics.common.CardAnalytics
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import java.util.HashMap

object VPNDashboardCardAnalytics {

    /**
     * Every card builder here receives the card id as both its first and its sixth argument, with
     * "dashboard", "card" and 0 fixed. Only the id and the second argument vary between cards.
     */
    fun postLearnVPNCardAnalytics() {
        CardAnalytics(
            "learn_secure_vpn", "learn", "dashboard",
            null, null, "learn_secure_vpn",
            null, "card", 0
        ).publish()
    }

    /**
     * This function builds the event map by hand. "event" and "hit_event_id" carry the same name,
     * and the category and action keys are sent as empty strings rather than left out. The
     * caller's cohort value is passed under hit_label_25 unchanged, including when it is empty.
     */
    fun postVPNSetUpActionAnalyticsToMoE(advancePlusPlanCohortValue: String) {
        val data = HashMap<String, Any>()
        data["event"] = "pps_dashboard_manual_vpn_setup_tap"
        data["hit_event_id"] = "pps_dashboard_manual_vpn_setup_tap"
        data["hit_category_0"] = ""
        data["hit_action"] = ""
        data["hit_label_25"] = advancePlusPlanCohortValue
        SendAnalyticsEvent(data).publish()
    }

    /**
     * This is the action counterpart of postLearnVPNCardAnalytics: it takes identical arguments
     * but builds CardActionAnalytics.
     */
    fun postActionLearnVPNCardAnalytics() {
        CardActionAnalytics(
            "learn_secure_vpn", "learn", "dashboard",
            null, null, "learn_secure_vpn",
            null, "card", 0
        ).publish()
    }

    /**
     * This card and the location-permission card use "get_started" as the second argument, whereas
     * the protection-menu cards below use "protection_score_menu".
     */
    fun postVPNSetUpCardAnalytics() {
        CardAnalytics(
            "card_setup_vpn", "get_started", "dashboard",
            null, null, "card_setup_vpn",
            null, "card", 0
        ).publish()
    }

    fun postActionVPNSetUpCardAnalytics() {
        CardActionAnalytics(
            "card_setup_vpn", "get_started", "dashboard",
            null, null, "card_setup_vpn",
            null, "card", 0
        ).publish()
    }

    /**
     * The vpn_on, vpn_off, vpn_new, vpn_setup and vpn_upgrade cards share "protection_score_menu"
     * and differ only in their card id.
     */
    fun postVPNOnCardAnalytics() {
        CardAnalytics(
            "vpn_on", "protection_score_menu", "dashboard",
            null, null, "vpn_on",
            null, "card", 0
        ).publish()
    }

    fun postActionVPNOnCardAnalytics() {
        CardActionAnalytics(
            "vpn_on", "protection_score_menu", "dashboard",
            null, null, "vpn_on",
            null, "card", 0
        ).publish()
    }

    fun postVPNOffCardAnalytics() {
        CardAnalytics(
            "vpn_off", "protection_score_menu", "dashboard",
            null, null, "vpn_off",
            null, "card", 0
        ).publish()
    }

    fun postActionVPNOffCardAnalytics() {
        CardActionAnalytics(
            "vpn_off", "protection_score_menu", "dashboard",
            null, null, "vpn_off",
            null, "card", 0
        ).publish()
    }

    fun postVPNNewCardAnalytics() {
        CardAnalytics(
            "vpn_new", "protection_score_menu", "dashboard",
            null, null, "vpn_new",
            null, "card", 0
        ).publish()
    }

    fun postActionVPNNewCardAnalytics() {
        CardActionAnalytics(
            "vpn_new", "protection_score_menu", "dashboard",
            null, null, "vpn_new",
            null, "card", 0
        ).publish()
    }

    /**
     * The id "vpn_setup" is a different string from the "card_setup_vpn" used in
     * postVPNSetUpCardAnalytics, so the two setup cards publish under separate ids.
     */
    fun postVPNSetUpProtectionMenuCardAnalytics() {
        CardAnalytics(
            "vpn_setup", "protection_score_menu", "dashboard",
            null, null, "vpn_setup",
            null, "card", 0
        ).publish()
    }

    fun postActionVPNSetUpProtectionMenuCardAnalytics() {
        CardActionAnalytics(
            "vpn_setup", "protection_score_menu", "dashboard",
            null, null, "vpn_setup",
            null, "card", 0
        ).publish()
    }

    fun postVPNUpgradeCardAnalytics() {
        CardAnalytics(
            "vpn_upgrade", "protection_score_menu", "dashboard",
            null, null, "vpn_upgrade",
            null, "card", 0
        ).publish()
    }

    fun postActionVPNUpgradeCardAnalytics() {
        CardActionAnalytics(
            "vpn_upgrade", "protection_score_menu", "dashboard",
            null, null, "vpn_upgrade",
            null, "card", 0
        ).publish()
    }

    /**
     * This card follows the same argument pattern as the get_started setup card, with
     * "card_access_location_permission" as its id.
     */
    fun postLocationPermissionCardAnalytics() {
        CardAnalytics(
            "card_access_location_permission", "get_started", "dashboard",
            null, null, "card_access_location_permission",
            null, "card", 0
        ).publish()
    }

    /**
     * This is the action counterpart of postLocationPermissionCardAnalytics, with identical
     * arguments.
     */
    fun postActionLocationPermissionCardAnalytics() {
        CardActionAnalytics(
            "card_access_location_permission", "get_started", "dashboard",
            null, null, "card_access_location_permission",
            null, "card", 0
        ).publish()
    }
}
