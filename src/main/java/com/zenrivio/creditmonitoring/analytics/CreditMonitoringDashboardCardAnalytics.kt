/*
 * Builds dashboard analytics events for the credit monitoring, credit setup and non-credit-loan
 * cards, and publishes each one at once. Every method creates one event object from fixed strings
 * and calls publish on it. The only value a caller supplies is a card tag, a CardContext whose
 * priority is turned into text, or a cohort value. Nothing is stored between calls, so the methods
 * can be called in any order.
 */
package com.zenrivio.creditmonitoring.analytics

import com.android.mcafee.dashboard.model.CardContext
import com.zenrivio.android.analytics.common.CardAnalytics

object CreditMonitoringDashboardCardAnalytics {

    /**
     * The caller's cardTag goes into the priority field; the tag name itself is always the fixed
     * card_credit_monitoring.
     */
    fun postCardCreditMonitoringAnalytics(cardTag: String) {
        CardAnalytics(
            "card_credit_monitoring",
            "credit_monitoring",
            "dashboard",
            cardTagName = "card_credit_monitoring",
            cardType = "card",
            priority = cardTag
        ).publish()
    }

    /**
     * Takes the same arguments as the view event above but builds an action event class, so a view
     * and a tap on the same card can be told apart.
     */
    fun postActionCardCreditMonitoringAnalytics(cardTag: String) {
        CMCardActionAnalytics(
            "card_credit_monitoring",
            "credit_monitoring",
            "dashboard",
            cardTagName = "card_credit_monitoring",
            cardType = "card",
            priority = cardTag
        ).publish()
    }

    fun postCardSetupCMCardAnalytics(cardTag: String) {
        CardAnalytics(
            "card_setup_cm",
            "credit_monitoring",
            "dashboard",
            cardTagName = "card_setup_cm",
            cardType = "card",
            priority = cardTag
        ).publish()
    }

    fun postActionCardSetupCMCardAnalytics(cardTag: String) {
        CMCardActionAnalytics(
            "card_setup_cm",
            "credit_monitoring",
            "dashboard",
            cardTagName = "card_setup_cm",
            cardType = "card",
            priority = cardTag
        ).publish()
    }

    /**
     * The priority is sent as its toString text. cardStatus is success here, and needs_action goes
     * into eventType instead.
     */
    fun postNonCreditLoanDashboardCardActionAnalytics(cardContext: CardContext) {
        NonCreditLoanDashboardCardActionAnalytics(
            "pps_card_action",
            category = "dashboard",
            screenName = "dashboard_nclm",
            cardStatus = "success",
            cardPriority = cardContext.priority.toString(),
            screenView = "dashboard",
            actionName = "non_credit_alert_show_more",
            eventType = "needs_action"
        ).publish()
    }

    /**
     * Unlike the action event above, this one puts needs_action into cardStatus.
     */
    fun postNonCreditLoanQuickActionCardAnalytics(cardContext: CardContext) {
        NonCreditLoanCardAnalytics(
            "dashboard_nclm",
            category = "dashboard",
            drawerShortName = "dashboard",
            siteName = "non_credit_alert",
            genericCardType = "card",
            priority = cardContext.priority.toString(),
            cardStatus = "needs_action",
        ).publish()
    }

    /**
     * Takes no input: the screen, source, tag and type values are all fixed.
     */
    fun postNonCreditLoanScreenLoadAnalytics() {
        NonCreditLoanMonitoringScreenAnalytics(
            screenName = "dashboard_nclm",
            screenSource = "dashboard",
            cardTagName = "nclm_alert",
            cardType = "card"
        ).publish()
    }

    /**
     * The cohort value is passed through unchanged, next to a fixed event name.
     */
    fun postCreditMonitoringTapActionAnalyticsToMoE(advancePlusPlanCohortValue: String) {
        CreditMonitoringMoEActionAnalytics(
            "pps_dashboard_credit_monitoring_tap", advancePlusPlanCohortValue
        ).publish()
    }

}
