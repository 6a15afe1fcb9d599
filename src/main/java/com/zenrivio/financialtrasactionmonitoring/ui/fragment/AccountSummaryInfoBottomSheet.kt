/*
 * A static info sheet that explains the summary balances. Its one title, one text and dismiss
 * button all come from string resources and are laid out by FtmInfoCompose.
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
 * What the dashboard summary's balances mean.
 */
class AccountSummaryInfoBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AccountSummaryInfoBottomSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills mViewModelFactory before the next line uses it.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[AccountSummaryInfoBottomSheetViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                // The tag "ftm_account_summary_info" also names the button
                // "ftm_account_summary_info_button", because FtmInfoCompose appends "_button" to
                // it. dismissAllowingStateLoss closes the sheet even after state has been saved.
                FtmInfoCompose(
                    resources, "ftm_account_summary_info", resources.getString(R.string.total_balance),
                    listOf(resources.getString(R.string.ftm_summary_info_desc)),
                    resources.getString(R.string.ftm_got_it), { dismissAllowingStateLoss() }
                )
            }
        }
}
