/*
 * Callback contract for applying a transaction filter; FilterTransactionsBottomSheet implements it
 * and hands itself to its Compose content.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import java.util.LinkedHashSet

interface FilterTransactionsInterfaceImpl {
    fun onApplyButtonClick(
        accountIds: LinkedHashSet<String>,
        accountNames: LinkedHashSet<String>,
        selectedDateRange: String,
        selectedDateIndex: Int
    )
}
