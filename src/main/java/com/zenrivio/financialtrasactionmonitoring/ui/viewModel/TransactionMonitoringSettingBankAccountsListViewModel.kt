/*
 * Holds one bank's name and accounts as Compose state, set by its fragment from the arguments.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import javax.inject.Inject

/**
 * The linked accounts of one monitored bank (from the settings).
 */
class TransactionMonitoringSettingBankAccountsListViewModel @Inject constructor(
    context: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(context) {

    /**
     * Both start empty until the fragment's onCreate writes them; the screen's title and rows read
     * them.
     */
    var bankName = mutableStateOf("")
    var accountsList = mutableStateOf<List<Accounts>>(emptyList())
}
