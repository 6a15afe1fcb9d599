/*
 * Publishes analytics events for identity cards on the dashboard. Nine cards each have two methods
 * with identical field values, one publishing CardAnalytics and one prefixed postAction publishing
 * CardActionAnalytics. In every pair featureName equals cardName, cardImpression is "dashboard"
 * and trigger is "card", so only cardName and callToAction vary. One further method sends a raw
 * parameter map for the manual identity scan tap. Each method builds and publishes its event at
 * once, with no shared state, so calls can come in any order.
 */
package com.android.mcafee.identity.analytics

import com.zenrivio.android.analytics.common.CardActionAnalytics
import com.zenrivio.android.analytics.common.CardAnalytics
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

object IdentityDashboardCardAnalytics {

    /**
     * Builds the event map by hand rather than through a card helper. event and hit_event_id carry
     * the same name, category and action are sent as empty strings, and the cohort value passed in
     * goes to hit_label_25 unchanged.
     */
    fun postIdentityTapActionAnalyticsToMoE(advancePlusPlanCohortValue:String){
        val params = HashMap<String, Any>()
        params["event"] = "pps_dashboard_manual_identity_scan_tap"
        params["hit_event_id"] = "pps_dashboard_manual_identity_scan_tap"
        params["hit_category_0"] = ""
        params["hit_action"] = ""
        params["hit_label_25"] = advancePlusPlanCohortValue
        SendAnalyticsEvent(params).publish()
    }

    /**
     * Uses the "get_started" call to action, which the email, breach and dark web cards share.
     */
    fun postCardMonitorEmailAnalytics() {
        CardAnalytics(
            featureName = "card_monitor_email",
            cardName = "card_monitor_email",
            cardImpression = "dashboard",
            callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    fun postCardAccountBreachedAnalytics() {
        CardAnalytics(
            featureName = "card_account_breached",
            cardName = "card_account_breached",
            cardImpression = "dashboard",
            callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    fun postCardBreachFoundAnalytics() {
        CardAnalytics(
            featureName = "card_breaches_found",
            cardName = "card_breaches_found",
            cardImpression = "dashboard", callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    fun postCardDarkWebAnalytics() {
        CardAnalytics(
            featureName = "card_darkweb",
            cardName = "card_darkweb",
            cardImpression = "dashboard", callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    fun postCardBreachInfoAnalytics() {
        CardAnalytics(
            featureName = "card_breaches_info",
            cardName = "card_breaches_info",
            cardImpression = "dashboard", callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    /**
     * "protection_score_menu" here is shared with the two advanced setup cards below.
     */
    fun postIdentitySetUpProtectionMenuCardAnalytics() {
        CardAnalytics(
            featureName = "identity_setup",
            cardName = "identity_setup",
            cardImpression = "dashboard", callToAction = "protection_score_menu",
            trigger = "card"
        ).publish()
    }

    /**
     * This is the only card whose call to action is "learn".
     */
    fun postLearnIdentityMonitoring() {
        CardAnalytics(
            featureName = "learn_identity_protection",
            cardName = "learn_identity_protection",
            cardImpression = "dashboard", callToAction = "learn",
            trigger = "card"
        ).publish()
    }

    /**
     * Same call to action as the basic setup card; only the card name differs.
     */
    fun postIdentityAdvancedSetUpProtectionMenuCardAnalytics() {
        CardAnalytics(
            featureName = "identity_advanced_new",
            cardName = "identity_advanced_new",
            cardImpression = "dashboard", callToAction = "protection_score_menu",
            trigger = "card"
        ).publish()
    }

    /**
     * Differs from the advanced card above only in its name, "identity_advanced_upgrade".
     */
    fun postIdentityPremiumSetUpProtectionMenuCardAnalytics() {
        CardAnalytics(
            featureName = "identity_advanced_upgrade",
            cardName = "identity_advanced_upgrade",
            cardImpression = "dashboard", callToAction = "protection_score_menu",
            trigger = "card"
        ).publish()
    }

    /**
     * Same values as postCardMonitorEmailAnalytics, published as a CardActionAnalytics. Renaming a
     * card in one method of a pair without the other would leave its two events with different
     * names.
     */
    fun postActionCardMonitorEmailAnalytics() {
        CardActionAnalytics(
            featureName = "card_monitor_email",
            cardName = "card_monitor_email",
            cardImpression = "dashboard",
            callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    /**
     * Action counterpart of postCardAccountBreachedAnalytics, with the same strings.
     */
    fun postActionCardAccountBreachedAnalytics() {
        CardActionAnalytics(
            featureName = "card_account_breached",
            cardName = "card_account_breached",
            cardImpression = "dashboard", callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    /**
     * Action counterpart of postCardBreachFoundAnalytics; note the plural "card_breaches_found".
     */
    fun postActionCardBreachFoundAnalytics() {
        CardActionAnalytics(
            featureName = "card_breaches_found",
            cardName = "card_breaches_found",
            cardImpression = "dashboard", callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    /**
     * Action counterpart of postCardDarkWebAnalytics.
     */
    fun postActionCardDarkWebAnalytics() {
        CardActionAnalytics(
            featureName = "card_darkweb",
            cardName = "card_darkweb",
            cardImpression = "dashboard", callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    /**
     * Action counterpart of postCardBreachInfoAnalytics.
     */
    fun postActionCardBreachInfoAnalytics() {
        CardActionAnalytics(
            featureName = "card_breaches_info",
            cardName = "card_breaches_info",
            cardImpression = "dashboard", callToAction = "get_started",
            trigger = "card"
        ).publish()
    }

    /**
     * Action counterpart of the basic setup card, with "protection_score_menu" as call to action.
     */
    fun postActionIdentitySetUpProtectionMenuCardAnalytics() {
        CardActionAnalytics(
            featureName = "identity_setup",
            cardName = "identity_setup",
            cardImpression = "dashboard", callToAction = "protection_score_menu",
            trigger = "card"
        ).publish()
    }

    /**
     * Action counterpart of postLearnIdentityMonitoring, keeping the "learn" call to action.
     */
    fun postActionLearnIdentityMonitoring() {
        CardActionAnalytics(
            featureName = "learn_identity_protection",
            cardName = "learn_identity_protection",
            cardImpression = "dashboard", callToAction = "learn",
            trigger = "card"
        ).publish()
    }

    /**
     * Action counterpart of the advanced setup card "identity_advanced_new".
     */
    fun postActionIdentityAdvancedSetUpProtectionMenuCardAnalytics() {
        CardActionAnalytics(
            featureName = "identity_advanced_new",
            cardName = "identity_advanced_new",
            cardImpression = "dashboard", callToAction = "protection_score_menu",
            trigger = "card"
        ).publish()
    }

    /**
     * Action counterpart of the upgrade card "identity_advanced_upgrade".
     */
    fun postActionIdentityPremiumSetUpProtectionMenuCardAnalytics() {
        CardActionAnalytics(
            featureName = "identity_advanced_upgrade",
            cardName = "identity_advanced_upgrade",
            cardImpression = "dashboard", callToAction = "protection_score_menu",
            trigger = "card"
        ).publish()
    }
}
