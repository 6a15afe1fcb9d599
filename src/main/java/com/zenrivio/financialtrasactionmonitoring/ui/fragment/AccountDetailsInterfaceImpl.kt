/*
 * The callback contract between AccountDetailCompose and the fragment that implements it. The
 * composable passes in the tapped account, transaction or filter entry, and for paging it passes
 * the last row's position and the total row count.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.Transactions
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountDetailViewModel

/**
 * The actions of the account detail screen, handled by its fragment.
 */
interface AccountDetailsInterfaceImpl {
    fun transactionItemClick(transactions: Transactions, account: Accounts)

    fun selectTransactionFilterItem(itemIndex: Int, filterTransactionModel: AccountDetailViewModel.AccountFilterTransactionModel)

    fun disconnectBankAccount(account: Accounts)

    /**
     * Called with index equal to transactionsListSize minus one.
     */
    fun fetchMoreTransactionsList(index: Int, transactionsListSize: Int)

    fun filterAccountTransactions(bankAccount: Accounts)

    fun linkMoreAccounts()
}
