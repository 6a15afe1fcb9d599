/*
 * On the turn-off answer, fetches the current account list, then deletes the accounts one at a
 * time, starting each delete only after the previous one succeeds. When none are left it empties
 * the shared list, publishes an entitlement sync and navigates home. A failed fetch or delete
 * shows a toast and closes the sheet, leaving the accounts not yet deleted in place.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.EventSyncEntitlement
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.google.gson.Gson
import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsResponse
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringAllAccountsListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Turns transaction monitoring off: removes every linked account, re-syncs the entitlements and
 * goes home. "Keep monitoring" only closes the sheet.
 */
class UnenrollTransactionMonitoringBottomSheet : BaseBottomSheetDialogFragment(), UnenrollMonitoringInterfaceImpl {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TransactionMonitoringAllAccountsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[TransactionMonitoringAllAccountsListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { UnenrollTransactionMonitoringCompose(requireContext().resources, this@UnenrollTransactionMonitoringBottomSheet) }
        }

    override fun keepMonitoringClick() {
        dismissAllowingStateLoss()
    }

    override fun unEnrollClick() {
        // Observed with the sheet's own lifecycle, not a view lifecycle; each tap publishes a new
        // fetch with its own LiveData.
        viewModel.getFTMAccountsList().observe(this) { bundle ->
            if (bundle.getString("status") != "SUCCESS") {
                failed()
                return@observe
            }
            val accounts = Gson().fromJson(bundle.getString("response", "{}"), FtmAccountsResponse::class.java).accounts
            removeAccounts(accounts.map { it.id.toString() })
        }
    }

    /**
     * Recursive: with ids a, b, c it deletes a, then on success calls itself with b, c, then with
     * c, then with an empty list, which finishes.
     */
    private fun removeAccounts(accountIds: List<String>) {
        if (accountIds.isEmpty()) {
            // Also reached straight away when the fetch returned no accounts.
            viewModel.updateBankAccountsList(emptyList())
            EventSyncEntitlement().publish()
            // Taken before dismissing, so the home navigation uses the controller the sheet was
            // shown from.
            val navController = findNavController()
            dismissAllowingStateLoss()
            HomeScreenNavigationHelper(requireActivity().application).navigateToHomeScreen(navController, "DEFAULT")
            return
        }
        viewModel.deleteBankAccount(accountIds.first()).observe(this) {
            if (it.getString("status") == "SUCCESS") removeAccounts(accountIds.drop(1)) else failed()
        }
    }

    /**
     * Used for both a failed fetch and a failed delete; no retry is made.
     */
    private fun failed() {
        Toast.makeText(requireContext(), R.string.account_delete_went_wrong_error_msg, Toast.LENGTH_SHORT).show()
        dismissAllowingStateLoss()
    }
}
