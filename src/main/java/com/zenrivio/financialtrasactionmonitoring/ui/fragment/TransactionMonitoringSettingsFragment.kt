/*
 * Hosts the settings composable, handing it the view model and itself as the receiver of its
 * clicks. It fills the monitored-bank list from a fresh accounts fetch each time the view is
 * created. Each click handler only navigates: a bank opens its accounts list with the bank's name
 * and accounts as arguments, and the others open linking, the turn-off sheet or the about screen.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsResponse
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringSettingsViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringSettingsViewModel.BankAccountData
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import javax.inject.Inject

/**
 * The transaction monitoring settings: the monitored banks, link more accounts, about and turn
 * off.
 */
class TransactionMonitoringSettingsFragment : BaseFragment(), NSSettingInterfaceImpl {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TransactionMonitoringSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[TransactionMonitoringSettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Of the two back actions, the first pops just this screen; the second pops
                // everything above the dashboard and keeps the dashboard itself.
                TransactionMonitoringSettingCompose(
                    requireContext().resources,
                    { findNavController().popBackStack() },
                    { findNavController().popBackStack(R.id.transactionMonitoringDashboardFragment, false) },
                    viewModel,
                    this@TransactionMonitoringSettingsFragment
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a success status binds; a failed fetch leaves whatever list the view model already
        // held, which is empty on first show.
        viewModel.getFTMAccountsList().observe(viewLifecycleOwner) { bundle ->
            if (bundle.getString("status") == "SUCCESS") {
                // bindAccounts turns the flat account list into one entry per provider name.
                viewModel.bindAccounts(Gson().fromJson(bundle.getString("response", "{}"), FtmAccountsResponse::class.java).accounts)
            }
        }
    }

    override fun monitorAccountsItemClick(accounts: BankAccountData) {
        val bundle = Bundle().apply {
            putString("ftm_bank_name", accounts.bankName)
            // putParcelableArrayList needs an ArrayList, so the bank's list is copied into one;
            // the accounts list screen reads it back under the same key.
            putParcelableArrayList("ftm_bank_accounts", ArrayList(accounts.accountsList))
        }
        findNavController().navigate(R.id.transactionMonitoringSettingBankAccountsListFragment, bundle)
    }

    override fun clickLinkMoreAccounts() {
        findNavController().navigate(R.id.transactionMonitoringFastLinksFragment)
    }

    override fun clickUnenrollAccounts() {
        findNavController().navigate(R.id.unenrollTransactionMonitoringBottomSheet)
    }

    override fun onAboutClick() {
        findNavController().navigate(R.id.ftmSettingsAboutFragment)
    }
}
