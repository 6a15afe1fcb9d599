/*
 * Draws one account's detail screen as a single lazy list. A header item comes first, then a date
 * heading and rows for each group of the view model's sorted transaction map, then a footer of
 * actions. The composable keeps no state of its own. It reads the view model's values on every
 * recomposition and forwards each tap to the AccountDetailsInterfaceImpl handler or to the two
 * lambdas. Paging is triggered from here: when the last row is composed, it asks the handler for
 * more.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountDetailViewModel

/**
 * One linked account: its balance, its transactions grouped by date (with filter and paging), and
 * remove, reconnect and link-more actions.
 */
@Composable
fun AccountDetailCompose(
    resources: Resources,
    account: Accounts?,
    viewModel: AccountDetailViewModel,
    onRemoveAccountClick: () -> Unit,
    goBack: () -> Unit,
    accountDetailsInterfaceImpl: AccountDetailsInterfaceImpl
) {
    // One spacing value, reused for the header, the rows and the footer.
    val padding = dimensionResource(id = R.dimen.dimen_16dp)
    Scaffold(topBar = {
        ToolBarCompose(
            title = account?.accountName ?: resources.getString(R.string.financial_monitoring_toolbar_title),
            resources = resources,
            goBack = goBack
        )
    }) { contentPadding ->
        val transactions = viewModel.sortedTransactionMap.value
        // Total rows across all date groups. For example, groups of 3 and 2 give 5, so the last
        // row has position 4.
        val count = transactions.values.sumOf { it.size }
        LazyColumn(modifier = Modifier.fillMaxSize().padding(contentPadding).testTag("ftm_account_detail")) {
            // The filter text, the filter chips and the empty message all sit in this first item,
            // so the footer still shows when there are no transactions.
            item {
                Column(modifier = Modifier.padding(padding)) {
                    Text(account?.providerName ?: "", fontWeight = FontWeight.SemiBold)
                    // The balance line is left out when account is null.
                    account?.let { Text("${it.balance.amount} ${it.balance.currency}") }
                    Text(viewModel.getTransactionUpdatedTime())
                }
                Text(
                    text = resources.getString(R.string.filters),
                    modifier = Modifier.clickable { account?.let { accountDetailsInterfaceImpl.filterAccountTransactions(it) } }
                        .padding(padding).testTag("ftm_account_detail_filter")
                )
                // Each chip passes its index in the view model's filter list, so the handler can
                // tell entries apart even when their names repeat.
                viewModel.selectFilteredDataModelListValue.value.forEachIndexed { index, filter ->
                    Text(
                        text = filter.filterName,
                        modifier = Modifier.clickable { accountDetailsInterfaceImpl.selectTransactionFilterItem(index, filter) }
                            .padding(horizontal = padding)
                    )
                }
                // Shown only when every group is empty or the map has no groups.
                if (count == 0) {
                    Text(
                        text = resources.getString(R.string.ftm_no_transactions),
                        modifier = Modifier.padding(padding).testTag("ftm_no_transactions")
                    )
                }
            }
            // Running count of rows before the current group. It changes while the list items are
            // built, so each group copies it into offset first and row positions stay global
            // across groups.
            var index = 0
            transactions.forEach { (date, list) ->
                val offset = index
                index += list.size
                // The heading text for a group comes from the view model's setTransactionDate,
                // called with the group's key.
                item { Text(viewModel.setTransactionDate(date), fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(padding)) }
                itemsIndexed(list) { itemIndex, transaction ->
                    val position = offset + itemIndex
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            // The tap does nothing when account is null, because the handler needs
                            // an account.
                            account?.let { accountDetailsInterfaceImpl.transactionItemClick(transaction, it) }
                        }.padding(horizontal = padding).testTag("ftm_transaction_row")
                    ) {
                        // The label falls back from the simple description to the category, then
                        // to empty text.
                        Text(transaction.description?.simple ?: transaction.category ?: "", modifier = Modifier.weight(1f))
                        // Shows empty text when the transaction has no amount.
                        Text(transaction.amount?.amount?.toString() ?: "")
                    }
                    // Runs when the globally last row is composed, for example position 4 with
                    // count 5. Because it runs during composition, it is called again each time
                    // that row recomposes.
                    if (position == count - 1) accountDetailsInterfaceImpl.fetchMoreTransactionsList(position, count)
                }
            }
            item {
                Column(modifier = Modifier.padding(padding)) {
                    account?.let {
                        // The reconnect button calls disconnectBankAccount with this account. It
                        // appears only when account is non-null.
                        TextButton(onClick = { accountDetailsInterfaceImpl.disconnectBankAccount(it) }) {
                            Text(resources.getString(R.string.account_reconnect_text))
                        }
                    }
                    Button(
                        onClick = { accountDetailsInterfaceImpl.linkMoreAccounts() },
                        modifier = Modifier.testTag("ftm_account_detail_link_more")
                    ) { Text(resources.getString(R.string.link_more_accounts)) }
                    // Remove goes to the onRemoveAccountClick lambda rather than to the handler.
                    TextButton(
                        onClick = onRemoveAccountClick,
                        modifier = Modifier.testTag("ftm_account_detail_remove")
                    ) { Text(resources.getString(R.string.ftm_remove_account)) }
                }
            }
        }
    }
}
