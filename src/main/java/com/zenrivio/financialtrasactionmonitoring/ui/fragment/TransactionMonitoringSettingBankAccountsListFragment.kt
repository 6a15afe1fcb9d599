/*
 * Copies the bank name and the parcelable account list from its arguments into its view model on
 * creation. It then draws a Compose screen with a toolbar titled by that name and one tappable row
 * per account. A tap does not remove anything itself: it opens the remove-account sheet with the
 * account's id as text.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringSettingBankAccountsListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The linked accounts of one monitored bank (arguments "ftm_bank_name", "ftm_bank_accounts"); a
 * tap offers to remove the account.
 */
class TransactionMonitoringSettingBankAccountsListFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TransactionMonitoringSettingBankAccountsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[TransactionMonitoringSettingBankAccountsListViewModel::class.java]
        // Arguments are reapplied on every onCreate; missing arguments give an empty title and an
        // empty list rather than a crash.
        viewModel.bankName.value = arguments?.getString("ftm_bank_name") ?: ""
        // This is the ArrayList that the settings screen packs under this key in
        // monitorAccountsItemClick.
        viewModel.accountsList.value = arguments?.getParcelableArrayList<Accounts>("ftm_bank_accounts") ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                val padding = dimensionResource(id = R.dimen.dimen_16dp)
                // The back arrow pops only this screen, returning to the settings list.
                Scaffold(topBar = {
                    ToolBarCompose(title = viewModel.bankName.value, resources = resources, goBack = { findNavController().popBackStack() })
                }) { contentPadding ->
                    LazyColumn(modifier = Modifier.padding(contentPadding).testTag("ftm_settings_bank_accounts")) {
                        // Reading the state's value here makes the list recompose whenever the
                        // view model's list is replaced.
                        items(viewModel.accountsList.value) { account ->
                            Column(modifier = Modifier.fillMaxWidth().clickable { removeAccount(account) }.padding(padding)) {
                                Text(account.accountName)
                                Text(account.accountNumber)
                            }
                        }
                    }
                }
            }
        }

    private fun removeAccount(account: Accounts) {
        // The id travels as a string, the same form the turn-off sheet uses when it deletes
        // accounts.
        findNavController().navigate(R.id.removeAccountBottomSheet, Bundle().apply { putString("remove_account_id", account.id.toString()) })
    }
}
