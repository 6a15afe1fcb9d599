/*
 * Confirmation sheet that deletes one linked account. onCreate injects dependencies and builds the
 * view model. The Compose content shows a title, one description line, and confirm and cancel
 * buttons. Confirming reads the account id from the fragment arguments and publishes the delete
 * through the view model. It then reports the outcome with a toast and closes the sheet; cancel
 * closes it without doing anything.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.financialtrasactionmonitoring.ui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Removes one linked account from the settings' account list (argument "remove_account_id"),
 * after the user confirms.
 */
class RemoveAccountBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set by AndroidSupportInjection in onCreate; it must be filled before the ViewModelProvider
     * call that follows the injection.
     */
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RemoveAccountBottomSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the view model lasts as long as the sheet does.
        viewModel = ViewModelProvider(this, mViewModelFactory)[RemoveAccountBottomSheetViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                FtmInfoCompose(
                    resources, "ftm_remove_account_sheet", resources.getString(R.string.ftm_remove_account),
                    listOf(resources.getString(R.string.ftm_remove_account_desc)),
                    resources.getString(R.string.ftm_remove_account), { removeAccount() },
                    resources.getString(R.string.popup_cancel_text), { dismissAllowingStateLoss() }
                )
            }
        }

    private fun removeAccount() {
        // Without a "remove_account_id" argument, confirm does nothing and the sheet stays open.
        val accountId = arguments?.getString("remove_account_id") ?: return
        viewModel.deleteBankAccount(accountId).observe(this) {
            // Any status other than "SUCCESS", including a missing one, shows the error text; the
            // sheet closes in both cases.
            val message = if (it.getString("status") == "SUCCESS") R.string.remove_bank_account_toast_text
            else R.string.account_delete_went_wrong_error_msg
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            dismissAllowingStateLoss()
        }
    }
}
