/*
 * Gives the FTM dashboard card one entry point for each analytics occasion: a tap, a card load, a
 * card prompt and a card action. Each method fills a separate event class with fixed screen,
 * trigger and category values and publishes it at once. Callers pass only the varying data, such
 * as the card context, the FTM status and the connected accounts.
 */
package com.zenrivio.financialtrasactionmonitoring.analytics

import com.android.mcafee.dashboard.model.CardContext

object FTMDashboardCardAnalytics {

    fun postFtmTapActionAnalyticsToMoE(advancePlusPlanCohortValue: String) {
        TransactionMonitoringMoEActionAnalytics(
            "pps_dashboard_transaction_monitoring_tap",
            advancePlusPlanCohortValue
        ).publish()
    }

    fun postCardLoadAnalytics() {
        TransactionMonitoringScreenAnalytics(
            hitCategory0 = "onboarding",
            hitScreenName = "dashboard_ftm",
            hitLabel0 = "enrollment"
        ).publish()
    }

    fun postCardPromptedAnalytics(
        cardContext: CardContext,
        ftmStatus: String,
        ftmAccountsConnected: String
    ) {
        // For status "set_up", the connected accounts value is sent empty. With status "active"
        // and accounts "2", it sends "2". The card priority is turned into a string.
        FTMCardAnalytics(
            screenName = "dashboard_financial_transaction_monitoring",
            feature = "financial_transaction_monitoring",
            category0 = "onboarding",
            hitTrigger = "dashboard",
            actionObjectValue = "dashboard",
            ftmAccountsConnected = if (ftmStatus == "set_up") "" else ftmAccountsConnected,
            impressionType = "card",
            cardPriority = cardContext.priority.toString(),
            cardStatus = ftmStatus
        ).publish()
    }

    fun postCardActionAnalytics(
        cardContext: CardContext,
        ftmStatus: String = "",
        ftmAccountsConnected: String,
        result: String = "success",
        resultDetails: String = ""
    ) {
        // Status "set_up" marks the card "locked" and sets accountConnected to the text "null".
        // Any other status, including the default empty one, marks the card "unlocked" and passes
        // the accounts through.
        FTMDashboardCardActionAnalytics(
            eventId = "pps_card_action",
            feature = "financial_transaction_monitoring",
            category = "onboarding",
            category1 = "id_protection",
            hitTrigger = "dashboard",
            hitScreenName = "dashboard_financial_transaction_monitoring",
            result = result,
            resultDetails = resultDetails,
            label2 = cardContext.priority.toString(),
            label3 = "dashboard",
            ftmStatus = ftmStatus,
            accountConnected = if (ftmStatus == "set_up") "null" else ftmAccountsConnected,
            cardStatus = if (ftmStatus == "set_up") "locked" else "unlocked"
        ).publish()
    }

}
