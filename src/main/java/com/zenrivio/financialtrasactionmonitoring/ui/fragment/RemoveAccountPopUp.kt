/*
 * Confirmation sheet that does not delete anything itself. Confirming packs the account id,
 * whether it is the last account, and the account kind into a Bundle. It leaves that Bundle under
 * "bank_account_details" in the previous back stack entry's SavedStateHandle, where the screen
 * below can read it once this sheet is gone. The description changes when "remove_account_type" is
 * "last_account"; cancel only dismisses.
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
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.RemoveAccountPopUpViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Asks before removing a linked account (arguments "remove_account_id", "remove_account_type" = "last_account" or "account", "accounts_type"); yes hands "bank_account_details" back to the account screen, which removes it.
 */
class RemoveAccountPopUp : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Created in onCreate; the confirm and cancel paths below work only with arguments and
     * navigation.
     */
    private lateinit var viewModel: RemoveAccountPopUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[RemoveAccountPopUpViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                // Any other value, or a missing argument, counts as not last, so the regular
                // removal description is shown.
                val isLast = arguments?.getString("remove_account_type") == "last_account"
                FtmInfoCompose(
                    resources, "ftm_remove_account_popup", resources.getString(R.string.ftm_remove_account),
                    listOf(resources.getString(if (isLast) R.string.unenroll_ftm_desc else R.string.ftm_remove_account_desc)),
                    resources.getString(R.string.ftm_remove_account), { confirm(isLast) },
                    resources.getString(R.string.popup_cancel_text), { dismissAllowingStateLoss() }
                )
            }
        }

    private fun confirm(isLastAccount: Boolean) {
        val result = Bundle().apply {
            // Missing arguments become empty strings, so the receiver always finds both string
            // keys present.
            putString("delete_account_id", arguments?.getString("remove_account_id", "") ?: "")
            // Carries the same flag that chose the description, so the receiver knows the wording
            // the user agreed to.
            putBoolean("is_last_account", isLastAccount)
            putString("accounts_type", arguments?.getString("accounts_type", "") ?: "")
        }
        // With no previous back stack entry, the null-checked chain drops the result, but the
        // sheet still closes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("bank_account_details", result)
        dismissAllowingStateLoss()
    }
}
