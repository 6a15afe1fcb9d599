/*
 * Publishes dashboard analytics events for home protection: a view event and a tap event for the
 * recommended feature card, and the same pair for the protection menu status card. Each call
 * builds a new event from fixed identifiers and publishes it at once, and no state is kept between
 * calls.
 */
package com.zenrivio.homeprotection.analytics

import com.zenrivio.android.analytics.common.CardActionAnalytics
import com.zenrivio.android.analytics.common.CardAnalytics

object HomeProtectionDashboardCardAnalytics {
    /**
     * Called from the feature card's action handler when the card is tapped; it shares every
     * identifier with homeProtectionCardAnalytics and differs only in the event class.
     */
    fun homeProtectionCardActionAnalytics(){
        val analyticsData = CardActionAnalytics(
            "shp_home_netwrok_security_card",
            "secure_home_platform",
            "protection",
            "dashboard",
            cardId = "shp_home_netwrok_security_card",
            feature = "shp",
            cardType = "card"
        )
        analyticsData.publish()
    }

    /**
     * Called when the feature card's view is created.
     */
    fun homeProtectionCardAnalytics(){
        val analyticsData =  CardAnalytics(
            "shp_home_netwrok_security_card",
            "secure_home_platform",
            "protection",
            "dashboard",
            cardId = "shp_home_netwrok_security_card",
            feature = "shp",
            cardType = "card"
        )
        analyticsData.publish()
    }

    /**
     * The menu card events pass a card id that differs from their first argument, while the
     * feature card events repeat the same value in both places.
     */
    fun homeProtectionMenuCardActionAnalytics(){
        val analyticsData = CardActionAnalytics(
            "shp_status_card",
            "secure_home_platform",
            "protection",
            "dashboard",
            cardId = "shp_status_card_on_off",
            feature = "shp",
            cardType = "card"
        )
        analyticsData.publish()
    }

    fun homeProtectionMenuCardAnalytics(){
        val analyticsData =  CardAnalytics(
            "shp_status_card",
            "secure_home_platform",
            "protection",
            "dashboard",
            cardId = "shp_status_card_on_off",
            feature = "shp",
            cardType = "card"
        )
        analyticsData.publish()
    }
}
