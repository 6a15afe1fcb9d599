/*
 * Maps the screens and notification entry points that open a public breach report to analytics
 * trigger strings.
 */
package com.zenrivio.identity.analytics

enum class PublicBreachTrigger(val value: String) {
    ACTIVE_BREACH_LIST("active_breach_list"),
    ADDRESSED_BREACH_LIST("remidiated_breach_list"),
    DWS_HOME_SCREEN("dashboard"),
    NEW_PUSH_NOTIFICATION("push_notification"),
    NEW_EMAIL_NOTIFICATION_APPLINK("email_notification"),
}
