/*
 * Maps breach-count report triggers to the string values sent in analytics.
 */
package com.zenrivio.identity.analytics

enum class BreachCountTrigger(val value: String) {
    ONBOARDING("id_onboarding"),
    MONITOR_NEW_EMAIL("monitor_new_email"),
}
