/*
 * A confirmation sheet for reconnecting an account. Its content is an FtmInfoCompose with a
 * confirm button and a cancel button. Confirm calls reconnect, which forwards the account argument
 * with a refresh marker to the account-linking destination. Cancel only dismisses the sheet.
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
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.ReconnectAccountConfirmationViewModel
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Asks before reconnecting a disconnected account (argument "ftm_bank_account_item"); yes opens the account linking to refresh it.
 */
class ReconnectAccountConfirmationBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ReconnectAccountConfirmationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Injection has just filled the factory this line relies on.
        viewModel = ViewModelProvider(this, mViewModelFactory)[ReconnectAccountConfirmationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                // Both buttons are given, so FtmInfoCompose shows the second one, tagged
                // "ftm_reconnect_confirmation_second_button".
                FtmInfoCompose(
                    resources, "ftm_reconnect_confirmation", resources.getString(R.string.account_reconnect_text),
                    listOf(resources.getString(R.string.disconnected_accounts_found_text)),
                    resources.getString(R.string.account_reconnect_text), { reconnect() },
                    resources.getString(R.string.popup_cancel_text), { dismissAllowingStateLoss() }
                )
            }
        }

    private fun reconnect() {
        val bundle = Bundle().apply {
            // The account is passed on as received. If the argument is absent, null is stored
            // under the same key.
            putParcelable("ftm_bank_account_item", arguments?.getParcelable<Accounts>("ftm_bank_account_item"))
            // Marks this navigation as a refresh. The key and value must match what the linking
            // destination reads.
            putString("ftm_fast_link_refresh_key", "refresh")
        }
        // Dismissal is requested before navigating, so the sheet does not stay over the linking
        // screen.
        dismissAllowingStateLoss()
        // Navigates by destination id, so that destination must exist in the current navigation
        // graph.
        findNavController().navigate(R.id.transactionMonitoringFastLinksFragment, bundle)
    }
}
