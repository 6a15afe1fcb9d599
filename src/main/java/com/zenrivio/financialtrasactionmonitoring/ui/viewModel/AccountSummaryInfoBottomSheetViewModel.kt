package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * The accounts summary info sheet (what the balances of the summary mean).
 */
class AccountSummaryInfoBottomSheetViewModel @Inject constructor(
    context: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(context)
