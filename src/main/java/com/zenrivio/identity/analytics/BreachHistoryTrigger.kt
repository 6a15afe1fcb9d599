/*
 * Maps the events that trigger a breach history report to the string sent for each.
 */
package com.zenrivio.identity.analytics

enum class BreachHistoryTrigger(val value: String) {
    ONBOARDING_FIRST_LAUNCH("first_time_dashboard"),
    ON_DEMAND_REFRESH("dashboard"),
    ACTIVE_BREACH_LIST_ON_DEMAND_REFRESH("active_breach_list"),
    ADDRESSED_BREACH_LIST_ON_DEMAND_REFRESH("remidiated_breach_list"),
    ADD_EMAIL_MONITORING_ON("add_email"),
    UPDATE_EMAIL_WITH_MONITORING_ON("update_email"),
    DELETE_EMAIL("delete_email"),
    PUSH_NOTIFICATION("push_notification"),
    EMAIL_NOTIFICATION("email_notification"),
    /**
     * This shares its string with ADDRESSED_BREACH_LIST_ON_DEMAND_REFRESH, so the value alone
     * can't tell the two apart.
     */
    AFTER_BREACH_REMEDIATION("remidiated_breach_list"),
}
