/*
 * Declares the callbacks that a transaction dashboard host implements: account, transaction,
 * summary and see-all clicks, tab and filter selection, paging requests, reconnect prompts and
 * screen analytics. Only the signatures are fixed here, so implementations decide the navigation
 * and data loading.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.Transactions
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel

interface TransactionDashboardInterfaceImpl {

    /**
     * accountType defaults to an empty string, so callers may pass only the trigger.
     */
    fun addMoreAccountsClick(trigger: String,
                             accountType: String = "")

    fun transactionItemClick(transactions: Transactions,
                             account: Accounts)

    fun summaryInfoClick()

    /**
     * Receives both an index and the current list size, so the implementation can decide whether
     * more items are needed.
     */
    fun fetchMoreTransactionsList(index: Int,
                                  transactionsListSize: Int)

    fun sendFTMProcessingScreenAnalytics(screenName: String, screenType: String)

    fun setSelectedTabIndex(selectedIndexValue: Int)

    /**
     * Pairs the selected position with the filter model type nested in the dashboard view model.
     */
    fun selectTransactionFilterItem(itemIndex: Int,
                                    filterTransactionModel: TransactionMonitoringDashboardViewModel.FilterTransactionModel)

    fun filterTransactions(bankAccountsList: List<Accounts>)

    fun seeAllClick(accountType: String,
                    accountsList: List<Accounts>)

    fun goToHome()

    fun accountsItemClick(account: Accounts,
                          accountType: String)

    fun reConnectAccountItemClick(account: Accounts)

    fun unableToRefreshAccountInfoBottomSheet()
}
