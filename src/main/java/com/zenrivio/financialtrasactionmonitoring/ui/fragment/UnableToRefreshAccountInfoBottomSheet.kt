/*
 * Shows a fixed information sheet through FtmInfoCompose: a title, a one-paragraph body and a
 * single button, all from string resources. Nothing depends on arguments or loaded data, and the
 * button only closes the sheet.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountSummaryInfoBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Why some accounts could not be refreshed (from the dashboard's refresh).
 */
class UnableToRefreshAccountInfoBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AccountSummaryInfoBottomSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[AccountSummaryInfoBottomSheetViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Resources are taken from the context on each composition, so the texts follow
                // the current configuration.
                val resources = requireContext().resources
                // The body is passed as a list with one paragraph. The button action uses
                // dismissAllowingStateLoss, which still closes the sheet if the activity's state
                // has already been saved.
                FtmInfoCompose(
                    resources, "ftm_unable_to_refresh", resources.getString(R.string.unable_to_refresh_multiple_accounts),
                    listOf(resources.getString(R.string.disconnected_accounts_found_text)),
                    resources.getString(R.string.ftm_got_it), { dismissAllowingStateLoss() }
                )
            }
        }
}
