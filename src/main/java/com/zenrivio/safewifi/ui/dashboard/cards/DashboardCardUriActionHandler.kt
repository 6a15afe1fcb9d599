/*
 * Reacts to taps on and displays of a Wi-Fi dashboard card. On a click it hands navigation to the
 * builder's handleActionCTA with the stored URI and detail flag, then posts the matching click
 * analytics. On display it posts the matching impression analytics. Both paths choose an event by
 * comparing the card's id with WIFIDashboardCardContext ids, and unlisted ids post nothing.
 * Generic events go to the builder first and reach the interface default only when the builder's
 * result is not 0.
 */
package com.zenrivio.safewifi.ui.dashboard.cards

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavController

import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.helper.CardActionHandlerExpanded
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.safewifi.ui.analytics.WIFIDashboardAnalytics

/**
 * The handler would be invoked on any action take from dashboard UI.
 *
 */

class DashboardCardUriActionHandler(
    private val navUri: Uri,
    private val builder: DashboardFeatureCardBuilder,
    private val cardContext: CardContext,
    private val actionDetail: Boolean,
    private val isFirstTimeScanDone: Boolean = true
) : CardActionHandlerExpanded{

    /**
     * Maps a clicked card id to its click event. Any id other than the three below falls through
     * the when and posts nothing.
     */
    private fun postCardActionAnalytics(cardId: String) {
        when (cardId) {
            WIFIDashboardCardContext.UNSAFE_WIFI_ALERT.cardId -> {
                WIFIDashboardAnalytics.postActionCardUnSafeWiFiAnalytics()
            }

            WIFIDashboardCardContext.WIFI_SCAN_RECOMMENDED.cardId -> {
                WIFIDashboardAnalytics.postActionCardScanWiFiAnalytics()
            }

            WIFIDashboardCardContext.WIFI_PROTECTION_MENU_CARD.cardId -> {
                // This gate reads the builder's current scan state, not the isFirstTimeScanDone
                // constructor value that onCardClicked checks.
                if (isFirstTimeScanNotDone()) {
                    WIFIDashboardAnalytics.postActionWifiScanProtectionMenuAnalytics()
                }
            }
        }
    }

    /**
     * Impression version of postCardActionAnalytics. It lists the same three ids, so keep both in
     * step when adding a card.
     */
    private fun postCardScreenAnalytics(cardId: String) {
        when (cardId) {
            WIFIDashboardCardContext.UNSAFE_WIFI_ALERT.cardId -> {
                WIFIDashboardAnalytics.postCardUnSafeWiFiAnalytics()
            }

            WIFIDashboardCardContext.WIFI_SCAN_RECOMMENDED.cardId -> {
                WIFIDashboardAnalytics.postCardScanWiFiAnalytics()
            }
            WIFIDashboardCardContext.WIFI_PROTECTION_MENU_CARD.cardId -> {
                if (isFirstTimeScanNotDone()) {
                    WIFIDashboardAnalytics.postWifiScanProtectionMenuAnalytics()
                }
            }
        }
    }

    // Any builder other than the consumer one is expected to be the SMB builder
    private fun isFirstTimeScanNotDone(): Boolean = when (builder) {
        is WIFIDashboardCardBuilderImpl -> {
            // Negated, so the result is true while the first scan is still pending.
            !builder.isFirstTimeWifiScanDone()
        }

        else -> !(builder as SMBWIFIDashboardCardBuilderImpl).isFirstTimeWifiScanDone()
    }

    override fun onCardClicked(
        activity: Activity,
        navController: NavController,
        arguments: CardActionData?
    ): Boolean {
        // Navigation runs before any analytics, with the literal wifi_scan as the last argument
        // for every card.
        builder.handleActionCTA(
            cardContext,
            navUri,
            navController,
            actionDetail,
            "wifi_scan"
        )
        postCardActionAnalytics(cardContext.cardId)
        // Sent only for the protection menu card, and only when the handler was built with
        // isFirstTimeScanDone set to false. The default of true skips it.
        if(!isFirstTimeScanDone && WIFIDashboardCardContext.WIFI_PROTECTION_MENU_CARD.cardId == cardContext.cardId){
            WIFIDashboardAnalytics.postWifiTapActionAnalyticsToMoE(AnalyticsUtils.getAdvancePlusPlanCohortValue(builder.mDashboardContext.appStateManager.getMcafeePlusAdvancePlanSplitTreatment(), builder.mDashboardContext.appStateManager.isExistingUser))
        }
        // Reports the click as handled, even for card ids that post no analytics.
        return true
    }

    override fun onHandleEvent(cardContext: CardContext, eventId: Int, extras: Bundle): Int {
        val flag = builder.onHandleCommonEvent(cardContext, eventId, extras)
        // A 0 from the builder's common handler is returned unchanged and ends handling. Any other
        // value, for example 1, passes the event to the interface's default onHandleEvent.
        if (flag == 0) {
            return flag
        }
        return super.onHandleEvent(cardContext, eventId, extras)
    }

    /**
     * Always returns true after posting, including for ids that post nothing.
     */
    override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
        postCardScreenAnalytics(cardContext.cardId)
        return true
    }
}
