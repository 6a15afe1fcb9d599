/*
 * Compose screen for the dashboard: a toolbar with back and settings actions, a three-tab row and
 * the selected tab's content, all inside a pull-to-refresh box. The state is read from the view
 * model: selected tab, accounts, transaction map, filters and refresh flag. Every user action
 * except tab switching and pulling to refresh goes to the TransactionDashboardInterfaceImpl
 * listener, which decides what follows. A "FAILURE" accounts response replaces every tab's content
 * with an error message, while the tab row stays usable.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.android.mcafee.theme.ns_gray_900_color
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel
import com.zenrivio.financialtrasactionmonitoring.util.Utils
import kotlinx.coroutines.launch

/**
 * The transaction monitoring dashboard: the Summary (balances per account kind and disconnected
 * accounts), Transactions (grouped by date, filter, paging) and Accounts tabs; pulled down, it
 * refreshes the accounts.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TransactionMonitoringDashboardCompose(
    resources: Resources,
    viewModel: TransactionMonitoringDashboardViewModel,
    goBack: () -> Unit,
    goToSettings: () -> Unit,
    onSummaryInfoClick: () -> Unit,
    transactionDashboardInterfaceImpl: TransactionDashboardInterfaceImpl
) {
    val padding = dimensionResource(id = R.dimen.dimen_16dp)
    // Read once here and passed to every tab, so all three show the same account list for a given
    // composition.
    val accounts = viewModel.bankAccountsListValue.value
    val scope = rememberCoroutineScope()
    // The view model's refresh flag drives the spinner. A pull launches refresh in a scope tied to
    // this composition, and that scope is cancelled when the screen leaves composition.
    val pullRefreshState = rememberPullRefreshState(viewModel.isRefreshDoneValue.value, { scope.launch { viewModel.refresh() } })
    Scaffold(topBar = {
        ToolBarCompose(
            title = resources.getString(R.string.financial_monitoring_toolbar_title),
            resources = resources,
            goBack = goBack,
            actionIcon = R.drawable.ic_about_info_ftm,
            actionItemClick = goToSettings,
            actionIconDesc = resources.getString(R.string.settings_icon_desc)
        )
    }) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(contentPadding).pullRefresh(pullRefreshState)) {
            Column(modifier = Modifier.fillMaxSize().testTag("ftm_dashboard")) {
                val tabs = listOf(R.string.ftm_summary_tab, R.string.ftm_transactions_tab, R.string.ftm_accounts)
                // A tap writes the index both to the view model state, which drives this row and
                // the when below, and to the listener.
                TabRow(selectedTabIndex = viewModel.selectedTabIndexValue.value) {
                    tabs.forEachIndexed { index, title ->
                        Tab(
                            selected = viewModel.selectedTabIndexValue.value == index,
                            onClick = {
                                viewModel.selectedTabIndexValue.value = index
                                transactionDashboardInterfaceImpl.setSelectedTabIndex(index)
                            },
                            text = { Text(resources.getString(title)) }
                        )
                    }
                }
                // Only the exact string "FAILURE" triggers the error view; any other value shows
                // the tabs' content.
                if (viewModel.accountsApiResponseValue.value == "FAILURE") {
                    Text(
                        text = resources.getString(R.string.unable_to_refresh_multiple_accounts),
                        modifier = Modifier.padding(padding).testTag("ftm_dashboard_failure")
                    )
                    // Returns from the Column lambda, so no tab content is composed while the
                    // failure text is shown. The tab row above it is already drawn.
                    return@Column
                }
                // Index 0 is Summary, 1 is Transactions, and any other value falls through to
                // Accounts.
                when (viewModel.selectedTabIndexValue.value) {
                    0 -> SummaryTab(resources, viewModel, accounts, onSummaryInfoClick, transactionDashboardInterfaceImpl)
                    1 -> TransactionsTab(resources, viewModel, accounts, transactionDashboardInterfaceImpl)
                    else -> AccountsTab(resources, viewModel, accounts, transactionDashboardInterfaceImpl)
                }
            }
            // Drawn after the Column inside the Box, so the indicator sits on top of the content
            // at the top centre.
            PullRefreshIndicator(viewModel.isRefreshDoneValue.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * Summary list. Disconnected-account notices come first when the view model counts any, then one
 * row per account kind with its count and total. After those come the total-balance info link and
 * an add-accounts button.
 */
@Composable
private fun SummaryTab(
    resources: Resources,
    viewModel: TransactionMonitoringDashboardViewModel,
    accounts: List<Accounts>,
    onSummaryInfoClick: () -> Unit,
    listener: TransactionDashboardInterfaceImpl
) {
    val padding = dimensionResource(id = R.dimen.dimen_16dp)
    val context = LocalContext.current
    LazyColumn(modifier = Modifier.fillMaxWidth().testTag("ftm_summary")) {
        // getSummaryData is read only when the disconnected count is above zero.
        if (viewModel.disconnectedAccountValue.value > 0) {
            items(viewModel.getSummaryData(context)) { item ->
                Column(modifier = Modifier.padding(padding).testTag("ftm_summary_disconnected")) {
                    Text(item.title, fontWeight = FontWeight.SemiBold, color = ns_gray_900_color)
                    Text(item.description)
                }
            }
        }
        // Maps each localized row name back to the CONTAINER value of its accounts. A name that is
        // not in this map looks up null, which matches only accounts whose CONTAINER is null.
        val containers = mapOf(
            resources.getString(R.string.ftm_cash) to "bank", resources.getString(R.string.ftm_credit) to "creditCard",
            resources.getString(R.string.ftm_investment) to "investment", resources.getString(R.string.ftm_loans) to "loan"
        )
        items(viewModel.getAccountSummaryData(accounts)) { item ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // See all receives the row's name together with only the accounts of that
                    // kind, filtered from the full list.
                    listener.seeAllClick(item.name, accounts.filter { it.CONTAINER == containers[item.name] })
                }.padding(padding).testTag("ftm_summary_row")
            ) {
                Text(
                    "${item.name} (${item.registeredAccounts})",
                    modifier = Modifier.weight(1f),
                    fontFamily = poppinsFontFamily
                )
                // The dollar sign is written here for every row, in front of
                // Utils.getCurrencyFormat applied to the total as a Double.
                Text("$${Utils.getCurrencyFormat(item.totalAmount.toDouble())}")
            }
        }
        item {
            Text(
                text = resources.getString(R.string.total_balance),
                modifier = Modifier.clickable { onSummaryInfoClick() }.padding(padding).testTag("ftm_summary_info")
            )
            // The "summary" string tells the listener which tab the add request came from; the
            // Accounts tab sends "accounts".
            Button(
                onClick = { listener.addMoreAccountsClick("summary") },
                modifier = Modifier.padding(padding).testTag("ftm_summary_add_more_accounts")
            ) { Text(resources.getString(R.string.add_more_accounts)) }
        }
    }
}

/**
 * Shows a filter header with the active filters, an empty-state line when there are no
 * transactions, then each date header followed by its transactions. Reaching the last transaction
 * asks the listener for more.
 */
@Composable
private fun TransactionsTab(
    resources: Resources,
    viewModel: TransactionMonitoringDashboardViewModel,
    accounts: List<Accounts>,
    listener: TransactionDashboardInterfaceImpl
) {
    val padding = dimensionResource(id = R.dimen.dimen_16dp)
    val transactions = viewModel.sortedTransactionMap.value
    // The total across all date groups, used both for the empty check and to find the last row.
    val count = transactions.values.sumOf { it.size }
    LazyColumn(modifier = Modifier.fillMaxWidth().testTag("ftm_transactions")) {
        item {
            Text(
                text = resources.getString(R.string.filters),
                modifier = Modifier.clickable { listener.filterTransactions(accounts.toMutableList()) }
                    .padding(padding).testTag("ftm_transactions_filter")
            )
            // Tapping a filter passes its index in filteredDataModelListValue together with the
            // filter itself.
            viewModel.filteredDataModelListValue.value.forEachIndexed { index, filter ->
                Text(
                    text = filter.filterName,
                    modifier = Modifier.clickable { listener.selectTransactionFilterItem(index, filter) }
                        .padding(horizontal = padding)
                )
            }
        }
        // The empty line is added before the loop. With count 0 the loop can still add date
        // headers for groups that are empty.
        if (count == 0) {
            item {
                Text(
                    text = resources.getString(R.string.ftm_no_transactions),
                    modifier = Modifier.padding(padding).testTag("ftm_no_transactions")
                )
            }
        }
        // index keeps a running count of the transactions before each group and is captured in
        // offset as the group is declared. position therefore numbers transactions across all
        // groups. For example, groups of 3 and 2 give offsets 0 and 3, positions 0 to 4, and count
        // 5.
        var index = 0
        transactions.forEach { (date, list) ->
            val offset = index
            index += list.size
            item { Text(viewModel.setTransactionDate(date), fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(padding)) }
            itemsIndexed(list) { itemIndex, transaction ->
                val position = offset + itemIndex
                // Compares the ids as strings. When no account matches, the row is still shown but
                // taps on it do nothing.
                val account = accounts.firstOrNull { it.id.toString() == transaction.accountId.toString() }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable {
                        account?.let { listener.transactionItemClick(transaction, it) }
                    }.padding(horizontal = padding).testTag("ftm_transaction_row")
                ) {
                    // Falls back from the simple description to the category, then to an empty
                    // string; the amount text is empty when there is no amount.
                    Text(transaction.description?.simple ?: transaction.category ?: "", modifier = Modifier.weight(1f))
                    Text(transaction.amount?.amount?.let { "$${Utils.getCurrencyFormat(it)}" } ?: "")
                }
                // Runs when the last row is composed, which happens as it scrolls into view. With
                // count 5, only position 4 calls the listener, with 4 and 5.
                if (position == count - 1) listener.fetchMoreTransactionsList(position, count)
            }
        }
    }
}

/**
 * One row per account with its name, provider, balance and last refresh time, followed by an
 * add-accounts button.
 */
@Composable
private fun AccountsTab(
    resources: Resources,
    viewModel: TransactionMonitoringDashboardViewModel,
    accounts: List<Accounts>,
    listener: TransactionDashboardInterfaceImpl
) {
    val padding = dimensionResource(id = R.dimen.dimen_16dp)
    LazyColumn(modifier = Modifier.fillMaxWidth().testTag("ftm_accounts")) {
        items(accounts) { account ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // Disconnected accounts go to reconnection; other accounts open their details
                    // together with their CONTAINER kind.
                    if (viewModel.isAccountDisConnected(account)) listener.reConnectAccountItemClick(account)
                    else listener.accountsItemClick(account, account.CONTAINER)
                }.padding(padding).testTag("ftm_account_row")
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(account.accountName, fontWeight = FontWeight.SemiBold)
                    Text(account.providerName)
                }
                Column {
                    // Shows the stored amount and currency code as they are, without the currency
                    // formatting the Summary uses.
                    Text("${account.balance.amount} ${account.balance.currency}")
                    // Both the refresh text and its colour come from the view model for this
                    // account.
                    Text(viewModel.getRefreshTime(account), color = viewModel.getRefreshTimeColor(account))
                }
            }
        }
        item {
            Button(
                onClick = { listener.addMoreAccountsClick("accounts") },
                modifier = Modifier.padding(padding).testTag("ftm_accounts_add_more_accounts")
            ) { Text(resources.getString(R.string.add_more_accounts)) }
        }
    }
}
