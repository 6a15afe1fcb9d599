/*
 * Fetches the linked accounts through an event and regroups them per provider as Compose state for
 * the settings screen.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmAccountsList
import com.zenrivio.financialtrasactionmonitoring.ui.R
import javax.inject.Inject

/**
 * The transaction monitoring settings: the monitored banks (accounts grouped by provider), link
 * more, about and turn off.
 */
class TransactionMonitoringSettingsViewModel @Inject constructor(
    application: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(application) {

    /** One monitored bank and its linked accounts. */
    data class BankAccountData(
        val bankName: String,
        val icon: Int,
        val accountsList: List<Accounts>
    )

    /**
     * One entry per provider; empty until bindAccounts runs.
     */
    var accountsList = mutableStateOf<List<BankAccountData>>(emptyList())

    /**
     * A new LiveData and event per call; the event handler posts a Bundle with a status and a JSON
     * response.
     */
    fun getFTMAccountsList(): LiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        EventFetchFtmAccountsList(data).publish()
        return data
    }

    /** Groups [accounts] by their bank, in the order the banks first appear. */
    fun bindAccounts(accounts: List<Accounts>) {
        // groupBy keeps first-seen order: accounts at banks X, Y, X become X with two accounts,
        // then Y with one. Every bank gets the same link icon.
        accountsList.value = accounts.groupBy { it.providerName }.map { (bank, list) ->
            BankAccountData(bank, R.drawable.ic_link_accounts, list)
        }
    }
}
