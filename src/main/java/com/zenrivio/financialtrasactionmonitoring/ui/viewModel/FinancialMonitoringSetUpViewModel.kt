/*
 * Supplies the introduction's texts from string resources and holds no state.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.ui.R
import javax.inject.Inject

/**
 * The transaction monitoring introduction: what the feature does, shown before the user links
 * accounts.
 */
class FinancialMonitoringSetUpViewModel @Inject constructor(
    context: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(context) {

    /** The introduction's title and text. */
    fun getIntroduction(): Pair<String, String> {
        // The application's resources are read on each call, so the pair follows the current
        // locale; the first item is the title, the second the description.
        val resources = getApplication<Application>().resources
        return resources.getString(R.string.what_is_ftm) to resources.getString(R.string.what_is_ftm_desc)
    }
}
