/*
 * Shows one transaction's details using the dashboard view model shared at activity scope.
 * onCreateView reads the transaction, the account and the bank's site from the arguments once,
 * then passes them with the view model to FinancialTransactionDetailsCompose. onViewCreated
 * reports the screen to analytics.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.Transactions
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * One transaction's details (opened from the dashboard or an account): arguments
 * "ftm_transaction_item_key", "ftm_bank_account_item_key" and the bank's site
 * "ftm_bank_base_url_key".
 */
class FinancialTransactionsDetailsFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TransactionMonitoringDashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Activity scope returns the dashboard's existing instance instead of creating a new one
        // for this screen.
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)[TransactionMonitoringDashboardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to empty objects and an empty site string, so the screen
        // shows blanks instead of failing.
        val transaction = arguments?.getParcelable<Transactions>("ftm_transaction_item_key") ?: Transactions()
        val account = arguments?.getParcelable<Accounts>("ftm_bank_account_item_key") ?: Accounts()
        val baseUrl = arguments?.getString("ftm_bank_base_url_key") ?: ""
        return ComposeView(requireContext()).apply {
            setContent {
                // Back pops this screen, returning to whichever screen opened it.
                FinancialTransactionDetailsCompose(
                    requireContext().resources,
                    viewModel,
                    { findNavController().popBackStack() },
                    transaction,
                    account,
                    baseUrl
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this screen from the back stack reports
        // it again.
        viewModel.sendFTMTransactionsScreenAnalytics("transaction_details")
    }
}
