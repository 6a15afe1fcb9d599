/*
 * Holds Compose state for the transaction filter bottom sheet and publishes its screen and action
 * analytics events. The state covers the bank accounts shown, whether the accounts and date
 * dropdowns are open, and a flag for a clear-all action. The UI reads the MutableState fields and
 * changes them only through the setter methods. Each setter defaults to false, so calling it with
 * no argument closes or resets that piece of state. The analytics calls share no state with the
 * rest of the class.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringActionAnalytics
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringScreenAnalytics
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import javax.inject.Inject

class FilterTransactionsBottomSheetViewModel @Inject constructor(
    context: Application,
    mStateManager: AppStateManager
) : AndroidViewModel(context) {

    var mStateManager: AppStateManager = mStateManager

    var bankAccountsList = mutableStateOf<List<Accounts>>(arrayListOf())
    /**
     * bankAccountsListValue is the same MutableState object as bankAccountsList, not a copy, so a
     * write through either name is seen by readers of both.
     */
    var bankAccountsListValue = bankAccountsList

    fun bindBankAccountsList(accounts: List<Accounts>) {
        // Replaces the whole list rather than merging, and composables observing the state
        // recompose with the new accounts.
        bankAccountsListValue.value = accounts
    }

    var isFromClearAll = mutableStateOf(false)
    var shouldShowAccountsDropDown = mutableStateOf(false)
    var shouldShowDateDropDown = mutableStateOf(false)

    fun setDateDropDownValue(value: Boolean = false){
        shouldShowDateDropDown.value = value
    }
    fun setAccountsDropDownValue(value: Boolean = false){
        shouldShowAccountsDropDown.value = value
    }

    /**
     * Only sets the flag; nothing here clears it again, so the caller must reset it, for example
     * by calling with no argument.
     */
    fun setClearAll(value: Boolean = false){
        isFromClearAll.value = value
    }

    fun sendFTMFilterTransactionsScreenAnalytics(screenName : String) {
        TransactionMonitoringScreenAnalytics(
            featureName = "engagement",
            screenName = screenName,
            screenType = "transactions"
        ).publish()
    }

    /**
     * For example, "Last 30 days" sends actionType "last_30_days". The match is exact and
     * case-sensitive, so "last 30 days" gets the 90-day value.
     */
    fun sendFilterActionAnalytics(actionLabel: String) {

        // Map the filter label to its analytics value; anything unknown counts as 90 days
        val value = when (actionLabel) {
            "Last 7 days" -> "last_7_days"
            "Last 30 days" -> "last_30_days"
            "Last 60 days" -> "last_60_days"
            else -> "last_90_days"
        }

        TransactionMonitoringActionAnalytics(
            actionName = "pps_ftm_factor_click",
            feature = "id_protection",
            artifact = "engagement",
            location = "ftm_transactions_filter_popup",
            actionMechanism = "success",
            actionType = value
        ).publish()
    }

}
