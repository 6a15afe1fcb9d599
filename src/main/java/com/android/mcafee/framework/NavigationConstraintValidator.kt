/*
 * Checks each constraint string with LedgerManager.isStatePresent. all stops at the first missing
 * state, and an empty array passes, which is what entries declaring no constraints get.
 */
package com.android.mcafee.framework

import com.android.mcafee.ledger.LedgerManager

/**
 * Whether a screen may be opened from outside (deep link, notification, navigation broadcast):
 * every ledger state its [NavigationUri] names must be present.
 */
object NavigationConstraintValidator {

    @JvmStatic
    fun isNavigationConstraintSatisfied(constraints: Array<out String>, ledgerManager: LedgerManager): Boolean =
        constraints.all { ledgerManager.isStatePresent(it) }
}
