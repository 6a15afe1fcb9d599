/*
 * Names where the identity flow was started, each with the text it is sent as.
 */
package com.zenrivio.dws

/**
 * Where the identity (dark-web monitoring) flow was started from; the value travels as the
 * trigger argument of the identity screens' deep links.
 */
enum class IdentityTrigger(val value: String) {
    DASHBOARD_CARD("dashboard_card")
}
