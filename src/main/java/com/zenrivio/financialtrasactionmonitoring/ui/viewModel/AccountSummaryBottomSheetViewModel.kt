/*
 * Holds the summary sheet's rows as Compose state and loads nothing itself.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * The accounts summary sheet: one row per account kind (cash, credit, investments, loans) with
 * its number of accounts and total.
 */
class AccountSummaryBottomSheetViewModel @Inject constructor(
    context: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(context) {

    /**
     * One row of the sheet; totalAmount is kept as text, not as a number.
     */
    data class AccountsSummaryItem(
        val name: String,
        val registeredAccounts: Int,
        val totalAmount: String,
        val icon: Int,
        val currency: String
    )

    /**
     * Whoever fills the sheet replaces the whole list, which recomposes the rows; it starts empty.
     */
    var summaryItems = mutableStateOf<List<AccountsSummaryItem>>(emptyList())
}
