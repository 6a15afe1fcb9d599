/*
 * Bridges a bank link click to analytics and opening the bank URL: onBankLinkClick always reports
 * the click through the view model, then opens ftmBankBaseUrl with the UriHandler when one is set.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.platform.UriHandler
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel

/**
 * Invoked on clicking the bank link.
 */
internal class BankLinkClickListener(private val viewModel: TransactionMonitoringDashboardViewModel,
                                     private val ftmBankBaseUrl: String?,
                                     private val uriHandler: UriHandler) : (Int) -> Unit {
    fun onBankLinkClick(index: Int) {
        viewModel.sendFTMTransactionDetailsActionAnalytics()
        // A null or empty base URL only skips opening the link; the analytics event on the
        // previous line has already been sent either way.
        if (!ftmBankBaseUrl.isNullOrEmpty())
            uriHandler.openUri(ftmBankBaseUrl)
    }

    /**
     * Implementing (Int) -> Unit lets an instance be passed wherever a click lambda taking an
     * index is expected, and each call goes through onBankLinkClick.
     */
    override fun invoke(p1: Int) {
        onBankLinkClick(p1)
    }
}
