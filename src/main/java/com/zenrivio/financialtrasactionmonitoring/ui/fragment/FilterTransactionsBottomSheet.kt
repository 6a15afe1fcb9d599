/*
 * Shows a bottom-sheet dialog with a Compose UI for filtering transactions by account and date
 * range. onCreate injects the factory and gets the activity-scoped view model. onCreateView reads
 * the account list and trigger type from the arguments, and the fragment passes itself to the
 * Compose content as the apply callback. On apply, it packs the selection into a Bundle, writes it
 * to the savedStateHandle of the back-stack entry that matches the trigger type, resets the
 * drop-down flags, and dismisses the sheet.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.android.debug.McLog
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringActionAnalytics
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FilterTransactionsBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import java.util.LinkedHashSet
import javax.inject.Inject

class FilterTransactionsBottomSheet : BaseBottomSheetDialogFragment(), FilterTransactionsInterfaceImpl {

    /**
     * Filled by AndroidSupportInjection in onCreate; it must be set before the view model lookup
     * that follows.
     */
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so its state outlives this sheet, which is why the drop-down flags
     * are reset on cancel and on apply.
     */
    private lateinit var viewModel: FilterTransactionsBottomSheetViewModel
    /**
     * Stays empty unless the arguments carry a list, in which case the empty list is what gets
     * bound to the view model.
     */
    var accountsList: ArrayList<Accounts> = arrayListOf()
    private lateinit var filterTransactionsInterfaceImpl: FilterTransactionsInterfaceImpl
    /**
     * Selects which back-stack entry receives the result; it is empty when the argument is absent.
     */
    private var filterTriggerType: String = ""

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The activity-scoped view model keeps these flags, so clearing them keeps the next sheet
        // from starting with a drop-down marked open.
        viewModel.setAccountsDropDownValue(false)
        viewModel.setDateDropDownValue(false)
    }

    companion object {
    }

    override fun onApplyButtonClick(
        accountIds: LinkedHashSet<String>,
        accountNames: LinkedHashSet<String>,
        selectedDateRange: String,
        selectedDateIndex: Int
    ) {
        TransactionMonitoringActionAnalytics(
            analyticsType = "pps_ftm_factor_click",
            featureClassifier = "engagement",
            feature = "id_protection",
            screenName = "ftm_transactions_filter_popup",
            status = "success",
            action = "filter_apply"
        ).publish()

        McLog.d("FilterTransactionsBottomSheet", accountIds.toString())
        McLog.d("FilterTransactionsBottomSheet", accountNames.toString())
        McLog.d("FilterTransactionsBottomSheet", selectedDateRange)
        McLog.d("FilterTransactionsBottomSheet", selectedDateIndex.toString())

        val bundle = Bundle()
        // LinkedHashSet is Serializable, so the selections keep their insertion order in the
        // Bundle.
        bundle.putSerializable("transaction_account_ids", accountIds)
        bundle.putSerializable("transaction_account_names", accountNames)
        bundle.putString("transaction_date_range", selectedDateRange)
        bundle.putInt("transaction_date_index", selectedDateIndex)

        // Only these two values deliver a result; any other value, including the empty default,
        // dismisses the sheet without writing one.
        when (filterTriggerType) {
            "dashboard_transaction" -> {
                // getBackStackEntry throws IllegalArgumentException if that destination is not on
                // the back stack.
                findNavController().getBackStackEntry(
                    R.id.transactionMonitoringDashboardFragment
                ).savedStateHandle["transaction_filter_data"] = bundle
            }
            "account_details" -> {
                findNavController().getBackStackEntry(
                    R.id.accountDetailFragment
                ).savedStateHandle["transaction_filter_data"] = bundle
            }
        }

        viewModel.setAccountsDropDownValue(false)
        viewModel.setDateDropDownValue(false)
        // Dismissing with state loss allowed avoids an exception if the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)
            .get(FilterTransactionsBottomSheetViewModel::class.java)
        // Kept as a field so the Compose content can call onApplyButtonClick on this fragment.
        filterTransactionsInterfaceImpl = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = this.arguments
        arguments?.getParcelableArrayList<Accounts>("ftm_transactions_accounts_list")
            ?.let {
                accountsList = it
            }

        // Read before the content composes, so onApplyButtonClick always sees the trigger type.
        filterTriggerType = arguments?.getString("ftm_filter_trigger_type", "") as String

        return ComposeView(requireContext()).apply {
            setContent {
                val resources = requireContext().resources
                FilterTransactionBottomSheetCompose(resources, viewModel, filterTransactionsInterfaceImpl)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has filled accountsList from the arguments.
        viewModel.bindBankAccountsList(accountsList)
        viewModel.sendFTMFilterTransactionsScreenAnalytics("ftm_transactions_filter_popup")
    }
}
