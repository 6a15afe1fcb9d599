package com.zenrivio.financialtrasactionmonitoring.ui.fragment

/**
 *  Show financial Transaction screen no transaction add more account click event.
 * @param transactionDashboardInterfaceImpl transaction dashboard listener that handles the click
 */
internal class NoTransactionsAddMoreAccountsClick(
    private val transactionDashboardInterfaceImpl: TransactionDashboardInterfaceImpl
) : () -> Unit {
    override fun invoke() {
        openAddMoreAccounts()
    }

    /**
     * Forward the add more accounts click from the transactions screen.
     */
    private fun openAddMoreAccounts() {
        // The "transactions" argument tells the listener which screen the click came from, so
        // changing it changes what the handler receives.
        this.transactionDashboardInterfaceImpl.addMoreAccountsClick(
            "transactions"
        )
    }
}
