package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * The about screen of the transaction monitoring settings.
 */
class FTMSettingsAboutViewModel @Inject constructor(
    context: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(context)
