/*
 * Function object whose invocation just forwards to the wrapped callback.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

class AccountSummaryInfoClick(private val accountSummaryInfoClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        accountSummaryInfoClick()
    }
}
