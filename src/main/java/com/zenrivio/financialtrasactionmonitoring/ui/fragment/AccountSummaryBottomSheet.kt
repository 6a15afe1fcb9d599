/*
 * Shows the dashboard's per-kind account totals in a sheet. On creation it takes the dashboard
 * view model shared at activity scope and computes the summary once from that model's current
 * account list. It stores the result in the sheet's own view model, and the Compose content reads
 * it to build one line per kind.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountSummaryBottomSheetViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The accounts summary of the dashboard as a sheet: accounts and total per account kind.
 */
class AccountSummaryBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AccountSummaryBottomSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the factory is used on the next lines, because the lateinit field is
        // unset until then.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[AccountSummaryBottomSheetViewModel::class.java]
        // Activity scope returns the same dashboard instance the dashboard screen uses, so its
        // loaded account list is visible here.
        val dashboard = ViewModelProvider(requireActivity(), mViewModelFactory)[TransactionMonitoringDashboardViewModel::class.java]
        // The summary is a snapshot taken at creation, so later changes to the dashboard's list do
        // not update an open sheet.
        viewModel.summaryItems.value = dashboard.getAccountSummaryData(dashboard.bankAccountsListValue.value)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                // Each line reads like "Checking (2): 150.0 USD": the name, the registered-account
                // count, the total and the currency.
                FtmInfoCompose(
                    resources, "ftm_account_summary", resources.getString(R.string.ftm_accounts),
                    viewModel.summaryItems.value.map { "${it.name} (${it.registeredAccounts}): ${it.totalAmount} ${it.currency}" },
                    resources.getString(R.string.ftm_got_it), { dismissAllowingStateLoss() }
                )
            }
        }
}
