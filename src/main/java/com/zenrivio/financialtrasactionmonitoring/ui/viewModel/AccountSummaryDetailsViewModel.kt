/*
 * Keeps one account kind and its accounts as Compose state, set together by bindAccounts.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import javax.inject.Inject

/**
 * All accounts of one kind ("See all" of a dashboard summary row).
 */
class AccountSummaryDetailsViewModel @Inject constructor(
    context: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(context) {

    var accountType = mutableStateOf("")
    var accountsList = mutableStateOf<List<Accounts>>(emptyList())

    /**
     * Sets the heading text and the list in one call; it stores the given list and fetches
     * nothing.
     */
    fun bindAccounts(type: String, accounts: List<Accounts>) {
        accountType.value = type
        accountsList.value = accounts
    }
}
