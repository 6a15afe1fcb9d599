/*
 * Publishes dashboard analytics events for the Wi-Fi cards. Most cards have a pair of functions.
 * One builds a CardAnalytics impression record and the other a CardActionAnalytics click record.
 * Both set screen to dashboard and hitType to card, and each record is published straight away.
 * The object keeps no state, so the functions can be called in any order and each call sends one
 * event. The last function instead builds a raw parameter map and sends it through
 * SendAnalyticsEvent.
 */
package com.zenrivio.safewifi.ui.analytics

import com.zenrivio.android.analytics.common.CardActionAnalytics
import com.zenrivio.android.analytics.common.CardAnalytics
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

import java.util.HashMap

/**
 * Kotlin object, so callers reach one shared instance through WIFIDashboardAnalytics.postX() with
 * no setup.
 */
internal object WIFIDashboardAnalytics {
    //Card impression analytics
    fun postCardWiFiUnSafeAnalytics() {
        // Every function here passes the card id both as cardId and as lastSeen. Keep the two in
        // step when renaming a card.
        CardAnalytics(
            cardId = "card_wifi_unsafe",
            cardType = "get_started",
            screen = "dashboard",
            lastSeen = "card_wifi_unsafe",
            hitType = "card"
        ).publish()
    }

    fun postCardUnSafeWiFiAnalytics() {
        // This id is card_unsafe_wifi, separate from card_wifi_unsafe above despite the similar
        // name. Its cardType is subscription rather than get_started.
        CardAnalytics(
            cardId = "card_unsafe_wifi",
            cardType = "subscription",
            screen = "dashboard",
            lastSeen = "card_unsafe_wifi",
            hitType = "card"
        ).publish()
    }

    fun postCardLocationPermissionAnalytics() {
        CardAnalytics(
            cardId = "card_location_permission",
            cardType = "get_started",
            screen = "dashboard",
            lastSeen = "card_location_permission",
            hitType = "card"
        ).publish()
    }

    fun postCardScanWiFiAnalytics() {
        CardAnalytics(
            cardId = "card_scan_wifi",
            cardType = "get_started",
            screen = "dashboard",
            lastSeen = "card_scan_wifi",
            hitType = "card"
        ).publish()
    }

    fun postLearnWiFiScanAnalytics() {
        CardAnalytics(
            cardId = "learn_wifi_scan",
            cardType = "learn",
            screen = "dashboard",
            lastSeen = "learn_wifi_scan",
            hitType = "card"
        ).publish()
    }

    /**
     * The protection score menu entry uses the plain id wifi_scan. The card handler posts it only
     * while the builder reports the first Wi-Fi scan as not done.
     */
    fun postWifiScanProtectionMenuAnalytics() {
        CardAnalytics(cardId = "wifi_scan", cardType = "protection_score_menu", screen = "dashboard", lastSeen = "wifi_scan", hitType = "card")
            .publish()
    }

    //Card click/CTA analytics
    fun postActionCardWiFiUnSafeAnalytics() {
        // Click counterpart of the first impression helper. It has the same field values and only
        // the record class differs, so an impression and a click can be matched by cardId.
        CardActionAnalytics(
            cardId = "card_wifi_unsafe",
            cardType = "get_started",
            screen = "dashboard",
            lastSeen = "card_wifi_unsafe",
            hitType = "card"
        ).publish()
    }

    fun postActionCardUnSafeWiFiAnalytics() {
        CardActionAnalytics(
            cardId = "card_unsafe_wifi",
            cardType = "subscription",
            screen = "dashboard",
            lastSeen = "card_unsafe_wifi",
            hitType = "card"
        ).publish()
    }

    fun postActionCardLocationPermissionAnalytics() {
        CardActionAnalytics(
            cardId = "card_location_permission",
            cardType = "get_started",
            screen = "dashboard",
            lastSeen = "card_location_permission",
            hitType = "card"
        ).publish()
    }

    fun postActionCardScanWiFiAnalytics() {
        CardActionAnalytics(
            cardId = "card_scan_wifi",
            cardType = "get_started",
            screen = "dashboard",
            lastSeen = "card_scan_wifi",
            hitType = "card"
        ).publish()
    }

    fun postActionLearnWiFiScanAnalytics() {
        CardActionAnalytics(
            cardId = "learn_wifi_scan",
            cardType = "learn",
            screen = "dashboard",
            lastSeen = "learn_wifi_scan",
            hitType = "card"
        ).publish()
    }

    /**
     * Click event for the protection score menu entry. The handler gates it on the same first-scan
     * check as its impression.
     */
    fun postActionWifiScanProtectionMenuAnalytics() {
        CardActionAnalytics(
            cardId = "wifi_scan",
            cardType = "protection_score_menu",
            screen = "dashboard",
            lastSeen = "wifi_scan",
            hitType = "card"
        ).publish()
    }

    /**
     * Unlike the card helpers, this builds its own parameter map. event and hit_event_id carry the
     * same name, and the caller's cohort value is the only field that changes between calls.
     */
    fun postWifiTapActionAnalyticsToMoE(advancePlusPlanCohortValue: String){
        // A fresh map is built on every call, so no parameters carry over from one event to the
        // next.
        var paramHashMap = HashMap<String, Any>()
        paramHashMap["event"]= "pps_dashboard_manual_wifi_scan_tap"
        paramHashMap["hit_event_id"] = "pps_dashboard_manual_wifi_scan_tap"
        paramHashMap["hit_category_0"] = ""
        paramHashMap["hit_action"] = ""
        // The value is stored as given; the handler computes it from the app state's plan split
        // treatment and existing-user flag.
        paramHashMap["hit_label_25"] = advancePlusPlanCohortValue
         SendAnalyticsEvent((paramHashMap)).publish()
    }
}
