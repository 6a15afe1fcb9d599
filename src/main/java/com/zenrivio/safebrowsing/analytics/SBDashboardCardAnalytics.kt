/*
 * Publishes analytics events for the safe browsing dashboard cards, with one pair of methods per
 * card variant: one method sends an action event built with CardActionAnalytics and the other
 * sends a card event built with CardAnalytics. Every method builds its event and calls publish
 * right away. The object keeps no state, so callers may invoke these methods in any order.
 */
package com.zenrivio.safebrowsing.analytics

import com.zenrivio.android.analytics.common.CardActionAnalytics
import com.zenrivio.android.analytics.common.CardAnalytics

/**
 * Posts the dashboard card and card action analytics events for the safe browsing cards.
 */
object SBDashboardCardAnalytics {
    /**
     * Action event for the enabled variant, with named arguments. The card identifier serves as
     * both the action type and the asset, while the origin and action type match most other events
     * here.
     */
    fun postActionSBOnCardAnalytics() {
        CardActionAnalytics(
            actionOrigin = "protection_score_menu",
            actionType = "dashboard",
            cardActionType = "safe_browsing_on",
            cardAsset = "safe_browsing_on",
            cardFeature = "card",
        ).publish()
    }

    /**
     * Passes the same identifier, origin and type as postActionSBOnCardAnalytics, but by position.
     * Their meaning comes from the parameter order of CardAnalytics, so do not reorder these three
     * strings.
     */
    fun postSBOnCardAnalytics() {
        CardAnalytics(
            "safe_browsing_on",
            "protection_score_menu",
            "dashboard",
            asset = "safe_browsing_on",
            feature = "card",
        ).publish()
    }

    /**
     * Same shape as the enabled pair, with the safe_browsing_off identifier. Change a string here
     * only together with its partner below.
     */
    fun postActionSBOffCardAnalytics() {
        CardActionAnalytics(
            actionOrigin = "protection_score_menu",
            actionType = "dashboard",
            cardActionType = "safe_browsing_off",
            cardAsset = "safe_browsing_off",
            cardFeature = "card",
        ).publish()
    }

    fun postSBOffCardAnalytics() {
        CardAnalytics(
            "safe_browsing_off",
            "protection_score_menu",
            "dashboard",
            asset = "safe_browsing_off",
            feature = "card",
        ).publish()
    }

    /**
     * The action and card events for the new variant share one identifier string.
     */
    fun postActionSBNewCardAnalytics() {
        CardActionAnalytics(
            actionOrigin = "protection_score_menu",
            actionType = "dashboard",
            cardActionType = "safe_browsing_new",
            cardAsset = "safe_browsing_new",
            cardFeature = "card",
        ).publish()
    }

    fun postSBNewCardAnalytics() {
        CardAnalytics(
            "safe_browsing_new",
            "protection_score_menu",
            "dashboard",
            asset = "safe_browsing_new",
            feature = "card",
        ).publish()
    }

    fun postActionSBUpgradeCardAnalytics() {
        CardActionAnalytics(
            actionOrigin = "protection_score_menu",
            actionType = "dashboard",
            cardActionType = "safe_browsing_upgrade",
            cardAsset = "safe_browsing_upgrade",
            cardFeature = "card",
        ).publish()
    }

    /**
     * The upgrade variant keeps the protection_score_menu origin, like the other variant pairs.
     */
    fun postSBUpgradeCardAnalytics() {
        CardAnalytics(
            "safe_browsing_upgrade",
            "protection_score_menu",
            "dashboard",
            asset = "safe_browsing_upgrade",
            feature = "card",
        ).publish()
    }

    /**
     * Unlike the other pairs, this pair reports the get_started origin and the card_safebrowsing
     * identifier.
     */
    fun postActionSafeBrowsingCardAnalytics() {
        CardActionAnalytics(
            actionOrigin = "get_started",
            actionType = "dashboard",
            cardActionType = "card_safebrowsing",
            cardAsset = "card_safebrowsing",
            cardFeature = "card",
        ).publish()
    }

    fun postSafeBrowsingCardAnalytics() {
        CardAnalytics(
            "card_safebrowsing",
            "get_started",
            "dashboard",
            asset = "card_safebrowsing",
            feature = "card",
        ).publish()
    }

    /**
     * The setup variant uses the safe_browsing_setup identifier for both its action event and its
     * card event below.
     */
    fun postActionSbSetUpCardAnalytics() {
        CardActionAnalytics(
            actionOrigin = "protection_score_menu",
            actionType = "dashboard",
            cardActionType = "safe_browsing_setup",
            cardAsset = "safe_browsing_setup",
            cardFeature = "card",
        ).publish()
    }

    fun postSbSetUpCardAnalytics() {
        CardAnalytics(
            "safe_browsing_setup",
            "protection_score_menu",
            "dashboard",
            asset = "safe_browsing_setup",
            feature = "card",
        ).publish()
    }
}
