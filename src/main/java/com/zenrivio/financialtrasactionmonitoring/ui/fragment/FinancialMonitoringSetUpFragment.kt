/*
 * Hosts the Compose set-up screen for financial transaction monitoring and turns its button events
 * into navigation and enrollment analytics. onCreate injects dependencies and gets an
 * activity-scoped view model. onCreateView passes the click handlers to the composable.
 * onViewCreated reads the ftm_is_from_last_account argument and logs the screen view. A system
 * back press and the composable's onBackClick both go to onBackPressed. That method either goes
 * straight home or shows a leave/cancel dialog, depending on the argument read in onViewCreated.
 * Most handlers publish a TransactionMonitoringActionAnalytics event that differs only in its
 * element id.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.android.debug.McLog
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringActionAnalytics
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringScreenAnalytics
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FinancialMonitoringSetUpViewModel
import com.zenrivio.financialtrasactionmonitoring.util.DialogUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FinancialMonitoringSetUpFragment : BaseFragment() {
    /**
     * Filled by AndroidSupportInjection in onCreate. It must be injected before the
     * ViewModelProvider call there, because reading an unset lateinit throws.
     */
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Used only when the leave button goes home through HomeScreenNavigationHelper.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Scoped to the activity through requireActivity(), so it outlives this fragment's view and is
     * shared with anything in the same activity that asks the provider for this class.
     */
    private lateinit var mViewModel: FinancialMonitoringSetUpViewModel

    /**
     * Stays false until onViewCreated reads it from the arguments. When true, back goes straight
     * home with no confirmation dialog.
     */
    private var isFromLastAccount = false

    /**
     * Callback invoked positive button (leave button) of dialog.
     */
    private val leaveClickListener = { dialog: DialogInterface, _: Int ->
        TransactionMonitoringActionAnalytics(
            "pps_ftm_enrollment_click",
            esPage = "onboarding",
            esSubpage = "id_protection",
            esFrPgTxt = "ftm_intro0",
            esHitStatus = "success",
            esElementId = "yes_stop_adding_accounts"
        ).publish()
        try {
            // Dismiss runs only after navigation returns. An IllegalStateException from either
            // step is logged at info level and swallowed, so the click never crashes the app.
            navigateToDashboard()
            dialog.dismiss()
        } catch (e: IllegalStateException) {
            McLog.i("FinancialMonitoringSetUpFragment", "Exception: $e")
        }
    }

    /**
     * Callback invoked negative button (cancel button) of dialog.
     */
    private val cancelClickListener = { dialog: DialogInterface, _: Int ->
        TransactionMonitoringActionAnalytics(
            "pps_ftm_enrollment_click",
            esPage = "onboarding",
            esSubpage = "id_protection",
            esFrPgTxt = "ftm_intro0",
            esHitStatus = "success",
            esElementId = "no_continue_adding_accounts"
        ).publish()
        try {
            // Cancel only closes the dialog, so the user stays on the set-up screen.
            dialog.dismiss()
        } catch (e: IllegalStateException) {
            McLog.i("FinancialMonitoringSetUpFragment", "Exception: $e")
        }
    }

    /**
     * Pops the current destination off the back stack.
     */
    fun navigateBack() {
        // Passed to the composable as onBackPressed. This path pops the back stack directly, with
        // no analytics and no confirmation dialog, unlike onBackClick.
        findNavController().popBackStack()
    }

    /**
     * Navigate to home screen.
     */
    private fun navigateToDashboard() {
        McLog.d("FinancialMonitoringSetUpFragment", "Launching dashboard screen")
        // The helper is built from the injected AppStateManager here, while onBackPressed builds
        // it from the application.
        HomeScreenNavigationHelper(mAppStateManager).navigateToHomeScreen(findNavController(), "DEFAULT")
    }

    /**
     * Opens the carousel bottom sheet.
     */
    fun navigateToCarouselSheet() {
        TransactionMonitoringActionAnalytics(
            "pps_ftm_enrollment_click",
            esPage = "onboarding",
            esSubpage = "id_protection",
            esFrPgTxt = "ftm_intro0",
            esHitStatus = "success",
            esElementId = "tell_me_more"
        ).publish()
        McLog.d("FinancialMonitoringSetUpFragment", "Launching bottom sheet carousel view")
        // The analytics event above is published before navigating, so it is sent even if navigate
        // throws.
        findNavController().navigate(R.id.transactionMonitoringCarouselViewBottomSheet)
    }

    /**
     * Opens the fast link screen.
     */
    fun navigateToFastLinks() {
        McLog.d("FinancialMonitoringSetUpFragment", "Launching fast link screen")
        // Here navigation runs first, so the set_up event below is published only if navigate
        // returns normally.
        findNavController().navigate(NavigationUri.URI_TRANSACTION_MONITORING_FAST_LINKS_FRAGMENT.uri)
        TransactionMonitoringActionAnalytics(
            "pps_ftm_enrollment_click",
            esPage = "onboarding",
            esSubpage = "id_protection",
            esFrPgTxt = "ftm_intro0",
            esHitStatus = "success",
            esElementId = "set_up"
        ).publish()
    }

    /**
     * Opens the learn more screen.
     */
    fun navigateToLearnMore() {
        TransactionMonitoringActionAnalytics(
            "pps_ftm_enrollment_click",
            esPage = "onboarding",
            esSubpage = "id_protection",
            esFrPgTxt = "ftm_intro0",
            esHitStatus = "success",
            esElementId = "learn_more"
        ).publish()
        McLog.d("FinancialMonitoringSetUpFragment", "Launching learn more screen")
        findNavController().navigate(R.id.action_financialMonitoringSetUpFragment_to_ftmSetupLearnMoreFragment)
    }

    /**
     * Callback invoked when back button is pressed.
     */
    fun onBackPressed() {
        TransactionMonitoringActionAnalytics(
            "pps_ftm_enrollment_click",
            esPage = "onboarding",
            esSubpage = "id_protection",
            esFrPgTxt = "ftm_intro0",
            esHitStatus = "success",
            esElementId = "back"
        ).publish()
        // The flag comes from the fragment arguments. True means the user arrived from the last
        // account, so home is opened directly. False shows a confirmation dialog whose buttons run
        // leaveClickListener or cancelClickListener.
        if (isFromLastAccount) {
            HomeScreenNavigationHelper(requireActivity().application).navigateToHomeScreen(
                findNavController(),
                "DEFAULT"
            )
        } else {
            DialogUtil.showDialog(
                requireContext(),
                title = getString(R.string.want_to_stop),
                subtitle = getString(R.string.want_to_stop_msg),
                positiveButtonText = getString(R.string.popup_leave_text),
                negativeButtonText = getString(R.string.popup_cancel_text),
                positiveButtonListener = leaveClickListener,
                negativeButtonListener = cancelClickListener
            )
        }
    }

    /**
     * Update FTM screen analytics
     */
    private fun trackEducationScreen() {
        // Called from onViewCreated, so the education screen view is reported each time the view
        // is created, including when the user returns to this fragment from the back stack.
        TransactionMonitoringScreenAnalytics(
            screenName = "ftm_intro0",
            screenType = "education",
        ).publish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /**
         * Registering a callback to be invoked when the activity's
         * onBackPressedDispatcher is used to dispatch a back press.
         */
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@FinancialMonitoringSetUpFragment.onBackPressed() // Calling the above function
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next statement, which reads mViewModelFactory.
        AndroidSupportInjection.inject(this)
        mViewModel =
            ViewModelProvider(requireActivity(), mViewModelFactory)[FinancialMonitoringSetUpViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The UI is built entirely in Compose. The returned ComposeView is this fragment's whole
        // view.
        return ComposeView(requireContext()).apply {
            setContent {
                // Each lambda calls a fragment method at click time, so navigation always uses
                // this fragment's current NavController.
                FinancialMonitoringSetUpCompose(
                    resources = requireContext().resources,
                    onBackPressed = { navigateBack() },
                    viewModel = mViewModel,
                    onCarouselClick = { navigateToCarouselSheet() },
                    onSetUpFastLinkClick = { navigateToFastLinks() },
                    onLearnMoreClick = { navigateToLearnMore() },
                    onBackClick = { onBackPressed() },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, the flag defaults to false, which leads to the
        // confirmation-dialog path on back.
        isFromLastAccount = arguments?.getBoolean("ftm_is_from_last_account", false) ?: false
        trackEducationScreen()
    }

    companion object
}
