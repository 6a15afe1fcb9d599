/*
 * Screen shown right after accounts are linked. onViewCreated parses provider account ids out of
 * the linking response and, if there are any, fetches those provider accounts before loadAccounts
 * requests the full account list. The list is filtered by plan and bound to the view model state
 * that the LazyColumn reads, and missing provider icons are fetched and stored. Tapping a row
 * deletes that account and reloads the list. Done opens the dashboard and pops back to the flow's
 * graph root. A failed list fetch navigates to the failure screen.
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
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.google.gson.Gson
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsResponse
import com.zenrivio.financialtrasactionmonitoring.data.FtmProviderIconResponse
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringAllAccountsListViewModel
import com.zenrivio.financialtrasactionmonitoring.util.BankProviderIconsUtils
import com.zenrivio.financialtrasactionmonitoring.utils.FTMConstants
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The accounts just linked (argument "ftm_fast_link_response": what the linking page posted):
 * checks the linked provider accounts, lists all the user's accounts (investment and loan ones
 * only on the plan that monitors them), lets the user remove one, and goes on to the dashboard.
 */
class TransactionMonitoringAllAccountsListFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Used only for the provider icon store: checking which icons already exist and saving new
     * ones.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    private lateinit var viewModel: TransactionMonitoringAllAccountsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[TransactionMonitoringAllAccountsListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                val padding = dimensionResource(id = R.dimen.dimen_16dp)
                Scaffold(topBar = {
                    ToolBarCompose(
                        title = resources.getString(R.string.ftm_accounts),
                        resources = resources,
                        goBack = { findNavController().popBackStack() }
                    )
                }) { contentPadding ->
                    LazyColumn(modifier = Modifier.padding(contentPadding).testTag("ftm_all_accounts")) {
                        // Reads bankAccountsListValue during composition, so the rows follow
                        // whatever loadAccounts last bound there.
                        items(viewModel.bankAccountsListValue.value) { account ->
                            Column(modifier = Modifier.fillMaxWidth().clickable { removeAccount(account) }.padding(padding)) {
                                Text(account.accountName, fontWeight = FontWeight.SemiBold)
                                Text(account.providerName)
                            }
                        }
                        // The Done button is always the final item, after all account rows.
                        item {
                            Button(
                                onClick = { goToDashboard() },
                                modifier = Modifier.fillMaxWidth().padding(padding).testTag("ftm_all_accounts_done")
                            ) { Text(resources.getString(R.string.ftm_done)) }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string and is still handed to the parser.
        val fastLinkResponse = arguments?.getString("ftm_fast_link_response") ?: ""
        val providerAccountIds = try {
            viewModel.getProviderAccountIds(fastLinkResponse)
        } catch (e: Exception) {
            // Any parse failure counts as having no provider ids, so the screen still loads the
            // account list instead of crashing.
            arrayListOf()
        }
        // With no ids the list loads at once. Otherwise loading waits until the provider fetch
        // emits, whatever its status was.
        if (providerAccountIds.isEmpty()) {
            loadAccounts()
        } else {
            viewModel.fetchProviderAccounts(providerAccountIds).observe(viewLifecycleOwner) { loadAccounts() }
        }
    }

    private fun loadAccounts() {
        // Runs again after each successful deletion, and each call observes a new LiveData; all
        // these observers end with the view lifecycle.
        viewModel.getFTMAccountsList().observe(viewLifecycleOwner) { bundle ->
            if (bundle.getString("status") != "SUCCESS") {
                // Any non-"SUCCESS" status leaves this screen for the failure screen, and nothing
                // is bound.
                findNavController().navigate(R.id.transactionMonitoringFailureFragment)
                return@observe
            }
            // A missing "response" parses as "{}".
            val accounts = Gson().fromJson(bundle.getString("response", "{}"), FtmAccountsResponse::class.java).accounts
            val ultimate = FTMConstants.isFtmUltimatePlan(viewModel.getFeaturesPlanMetaData())
            // On a non-ultimate plan, investment and loan accounts are hidden. For example,
            // accounts with CONTAINER bank, investment and loan leave only the bank one shown; on
            // the ultimate plan all three stay.
            val shown = accounts.filter { ultimate || (it.CONTAINER != "investment" && it.CONTAINER != "loan") }
            viewModel.bindAllBankAccountsList(shown)
            // The full, unfiltered list still goes to updateBankAccountsList; only the displayed
            // rows and the icon lookup use the filtered list.
            viewModel.updateBankAccountsList(accounts)
            loadIcons(shown)
        }
    }

    private fun loadIcons(accounts: List<Accounts>) {
        // Non-numeric provider ids map to 0. distinct() means one request per provider, and
        // providers whose icons are already stored are skipped.
        accounts.map { it.providerId.toIntOrNull() ?: 0 }.distinct()
            .filter { !BankProviderIconsUtils.isBankProviderIconsAvailable(mAppStateManager, it) }
            .forEach { providerId ->
                viewModel.getFTMProviderIcon(providerId).observe(viewLifecycleOwner) { bundle ->
                    if (bundle.getString("status") == "SUCCESS") {
                        // Only successful responses are parsed; a failed icon fetch leaves that
                        // provider without an icon, and nothing else happens.
                        val icon = Gson().fromJson(bundle.getString("response", "{}"), FtmProviderIconResponse::class.java)
                        BankProviderIconsUtils.saveBankProviderIcon(mAppStateManager, listOf(icon))
                        // Builds a new list with the icon appended rather than changing the old
                        // list in place.
                        viewModel.bankProviderIconsValue.value = viewModel.bankProviderIconsValue.value + icon
                    }
                }
            }
    }

    private fun removeAccount(account: Accounts) {
        // Deletes as soon as the row is tapped. Only a "SUCCESS" result reloads the list; any
        // other result leaves the rows as they are.
        viewModel.deleteBankAccount(account.id.toString()).observe(viewLifecycleOwner) {
            if (it.getString("status") == "SUCCESS") loadAccounts()
        }
    }

    private fun goToDashboard() {
        // popUpTo the graph with inclusive false clears every screen of this flow above the
        // graph's root, so back from the dashboard does not return here.
        findNavController().navigate(
            R.id.transactionMonitoringDashboardFragment, null,
            NavOptions.Builder().setPopUpTo(R.id.financial_transaction_monitoring_nav_graph, false).build()
        )
    }
}
