/*
 * Drives the transaction monitoring dashboard: it hosts a Compose screen, answers that screen's
 * callbacks, and fills a shared view model with accounts, bank icons and pages of transactions
 * fetched through the view model's LiveData calls. When the view is created it loads the accounts,
 * and that load goes on to fetch the icons and the first page of transactions. Filters, paging and
 * pull-to-refresh rerun the transaction query with the account ids and dates kept in fields. A
 * refresh starts a timer that polls provider accounts until none are pending, then reloads the
 * accounts. Each response is a bundle with a status string and a JSON body, which is parsed with
 * Gson.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.EventSyncEntitlement
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.SnackBarUtility
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringActionAnalytics
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringScreenAnalytics
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsResponse
import com.zenrivio.financialtrasactionmonitoring.data.FtmProviderIconResponse
import com.zenrivio.financialtrasactionmonitoring.data.FtmTransactionsListResponse
import com.zenrivio.financialtrasactionmonitoring.data.Transactions
import com.zenrivio.financialtrasactionmonitoring.data.provider.FtmProviderAccountsResponseModel
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel
import com.zenrivio.financialtrasactionmonitoring.util.BankProviderIconsUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Screen that answers the dashboard's UI callbacks itself and receives account refresh requests
 * from the view model.
 */
class TransactionMonitoringDashboardFragment : BaseFragment(),
    TransactionDashboardInterfaceImpl,
    TransactionMonitoringDashboardViewModel.IRefreshAccountsListener {
    /**
     * Scoped to the activity in onCreate, so other fragments of the same activity can share it.
     */
    private lateinit var viewModel: TransactionMonitoringDashboardViewModel
    /**
     * Set to this fragment in onCreate and passed to the Compose content as its callback target.
     */
    private lateinit var transactionDashboardInterfaceImpl: TransactionDashboardInterfaceImpl

    /**
     * Page size for transaction requests; each new query and each "load more" step uses 50.
     */
    private val TRANSACTIONS_DEFAULT_ITEMS = 50
    /**
     * Skip offset of the most recent transaction request; paging adds one page size to it.
     */
    private var mStartPosition: Int = 0
    private var mPageSize: Int = 50
    /**
     * Total transaction count reported by the server for the current query, or 0 when the response
     * has none; paging compares it with mTopValue.
     */
    private var transactionsListSize: Int = 0

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var refreshTimer: CountDownTimer? = null
    /**
     * Pending-accounts count returned by the view model after a provider-accounts poll; -1 means
     * no poll result yet, and 0 ends the refresh countdown early.
     */
    var dashBoardAllowUpdateProviderAccountsCount = -1
    /**
     * Icons collected for the current accounts; the whole list is saved to app state and pushed to
     * the view model each time one is added.
     */
    private val mBankProviderIcons = mutableListOf<FtmProviderIconResponse>()
    /**
     * The account ids, date range and requested total of the last transaction query are kept here
     * so fetchMoreTransactionsList can request the next page of the same query.
     */
    private var mAccountIds = ArrayList<String>()
    private var mFromDate: String = ""
    private var mToDate: String = ""
    /**
     * Number of transactions requested so far for the current query (50, 100, 150 and so on);
     * every new query resets it to one page.
     */
    private var mTopValue: Int = TRANSACTIONS_DEFAULT_ITEMS
    /**
     * Transactions gathered across all loaded pages; each page is appended, and every new query
     * clears the list first.
     */
    private val mTransactionsList = ArrayList<Transactions>()

    companion object {
        const val TAG = "TransactionMonitoringDashboardFragment"
        const val FTM_FILTER_NAME = "dashboard_transaction"
    }

    /**
     * Leaves the whole monitoring navigation graph, popping it inclusively so back does not return
     * here, then opens the home screen.
     */
    private fun navigateToHome() {
        val popupOptions = NavOptions.Builder()
            .setPopUpTo(R.id.financial_transaction_monitoring_nav_graph, true, false)
            .build()
        HomeScreenNavigationHelper(mAppStateManager).navigateToHomeScreen(
            findNavController(),
            "DEFAULT",
            popupOptions
        )
    }

    /**
     * Resets the disconnected count and refresh UI state, asks the service to refresh all
     * accounts, and on success starts the polling countdown; on any other status it ends the
     * refresh state and shows an error snackbar.
     */
    private fun refreshAccounts() {
        viewModel.disconnectedAccountValue.value = 0
        viewModel.isRefreshDone.value = true
        viewModel.pullToRefreshTitleValue.value = getString(R.string.refresh_your_accounts)
        McLog.d(TAG, "doAccountsRefreshList_called")
        viewModel.getFTMAccountsRefreshList().observe(viewLifecycleOwner) { bundle ->
            when (bundle.getString("status", "")) {
                "SUCCESS" -> {
                    startRefreshCountdown()
                }
                else -> {
                    viewModel.isRefreshDone.value = false
                    SnackBarUtility.show(
                        requireView(),
                        getString(R.string.unable_to_refresh_multiple_accounts),
                        Snackbar.LENGTH_SHORT,
                        false
                    )
                }
            }
        }
    }

    /**
     * Only one countdown runs at a time: a refresh that arrives while the timer exists is ignored.
     * The count is reset to -1 so that a tick reports completion only after a provider-accounts
     * response has set it to 0.
     */
    private fun startRefreshCountdown() {
        if (refreshTimer == null) {
            dashBoardAllowUpdateProviderAccountsCount = -1
            //countdown timer for 25 seconds with 10 seconds interval
            refreshTimer = object : CountDownTimer(25000, 10000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (requireActivity() == null) return
                    UIThreadHandler.runOnUIThread {
                        // The count is 0 when the last poll left no accounts pending: refresh is
                        // marked successful, the timer is stopped and cleared so a later refresh
                        // can start a new one, and the accounts are reloaded.
                        if (dashBoardAllowUpdateProviderAccountsCount == 0) {
                            McLog.d(TAG, "doFtmProviderAccounts : true")
                            viewModel.ftmRefreshAllAccountsSuccessValue.value = true
                            refreshTimer?.cancel()
                            refreshTimer = null
                            viewModel.isRefreshDone.value = false
                            showSnackBar(getString(R.string.refresh_complete_updated_account_toast))
                            fetchFtmAccounts()
                        } else {
                            // Otherwise another poll is started; its result decides what the next
                            // tick does.
                            viewModel.pullToRefreshTitleValue.value =
                                getString(R.string.loading_your_accounts)
                            fetchProviderAccounts()
                        }
                    }
                }

                override fun onFinish() {
                    // Reached only when no tick saw a count of 0 within 25 seconds: the refresh is
                    // reported as failed, analytics and a snackbar are sent, and the accounts are
                    // still reloaded so the screen shows current data.
                    UIThreadHandler.runOnUIThread {
                        viewModel.isRefreshDone.value = false
                        refreshTimer?.cancel()
                        refreshTimer = null
                        viewModel.ftmRefreshAllAccountsSuccessValue.value = false
                        if (!viewModel.ftmRefreshAllAccountsSuccessValue.value)
                            viewModel.sendFTMSummaryUnableToRefreshScreenAnalytics(
                                "ftm_summary",
                                "engagement",
                                "summary",
                                "unable_to_refresh_accounts"
                            )
                        showSnackBar(getString(R.string.unable_to_refresh_multiple_accounts))
                        McLog.d(TAG, "doFtmProviderAccounts onFinish")
                        fetchFtmAccounts()
                    }
                }
            }
            refreshTimer?.start()
        }
    }

    /**
     * Counts polls for the log line only; the post-increment logs the value before it is raised.
     */
    private var providerAccountsCallCount = 0
    private fun fetchProviderAccounts() {
        McLog.d(TAG, "doFtmProviderAccounts_called ${providerAccountsCallCount++}")
        // Each call observes the LiveData returned by the view model with the view lifecycle, so
        // the observer is dropped when the view is destroyed.
        viewModel.fetchProviderAccounts().observe(viewLifecycleOwner) { bundle ->
            when (bundle.getString("status", "")) {
                "SUCCESS" -> {
                    McLog.d(TAG, "doFtmProviderAccounts SUCCESS")
                    val response = bundle.getString("response", "{}")
                    val providerAccountsResponse = Gson().fromJson(
                        response,
                        FtmProviderAccountsResponseModel::class.java
                    )
                    // The pending count changes only when the response lists provider accounts, so
                    // an empty list leaves the earlier value, and the -1 from the timer start, in
                    // place.
                    if (providerAccountsResponse.providerAccount.isNotEmpty()) {
                        dashBoardAllowUpdateProviderAccountsCount =
                            viewModel.updateRefreshAccountsUpdated(providerAccountsResponse.providerAccount)
                    }
                }
                else -> {
                    McLog.d(TAG, "doFtmProviderAccounts failure")
                    SnackBarUtility.show(
                        requireView(),
                        getString(R.string.unable_to_refresh_multiple_accounts),
                        Snackbar.LENGTH_SHORT,
                        false,
                        true
                    )
                }
            }
        }
    }

    /**
     * Loads the user's accounts. This is the entry point for the first load and for the end of
     * every refresh, and it then drives the icon and transaction loads.
     */
    private fun fetchFtmAccounts() {
        viewModel.getFTMAccountsList().observe(viewLifecycleOwner) { bundle ->
            when (bundle.getString("status", "")) {
                "SUCCESS" -> {
                    val response = bundle.getString("response", "{}")
                    val ftmAccountsResponse =
                        Gson().fromJson(response, FtmAccountsResponse::class.java)
                    // With no accounts left, the entitlement sync event is published and the user
                    // is sent home. The setup fragment is popped inclusively so it is not shown
                    // again on back.
                    if (ftmAccountsResponse.accounts.isEmpty()) {
                        EventSyncEntitlement().publish()
                        val popupOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.financialMonitoringSetUpFragment, true, false)
                            .build()
                        HomeScreenNavigationHelper(requireActivity().application).navigateToHomeScreen(
                            findNavController(),
                            "DEFAULT",
                            popupOptions
                        )
                    } else {
                        // The accounts are bound before the transaction fetch because
                        // fetchTransactionsList falls back to the view model's account list when
                        // it gets no ids. shouldUpdateTransactionsData is true so the summary tab
                        // also gets the first page.
                        viewModel.bindAllBankAccountsList(ftmAccountsResponse.accounts)
                        viewModel.setAccountsApiResponse("SUCCESS")
                        loadBankProviderIcons(ftmAccountsResponse.accounts)
                        fetchTransactionsForAccounts(
                            ftmAccountsResponse.accounts,
                            shouldUpdateTransactionsData = true
                        )
                    }
                }
                "FAILURE" -> {
                    // The defaults apply only when the bundle lacks the keys; the analytics detail
                    // is the two strings joined with no separator, for example "1001FAILURE".
                    val errorCode = bundle.getString(
                        "error_code",
                        "1001"
                    )
                    val errorMessage = bundle.getString(
                        "error_msg",
                        "FAILURE"
                    )
                    // A failed account load also marks transactions as failed, since transactions
                    // are fetched only after accounts succeed.
                    viewModel.setAccountsApiResponse("FAILURE")
                    viewModel.setTransactionsApiResponse("FAILURE")
                    viewModel.sendFTMTabSwitchedFailureActionAnalytics(
                        "ftm_accounts",
                        "accounts_tab",
                        errorCode + errorMessage
                    )
                    viewModel.sendFTMTabSwitchedFailureActionAnalytics(
                        "ftm_summary",
                        "summary_tab",
                        errorCode + errorMessage
                    )
                    viewModel.sendFTMTabSwitchedFailureActionAnalytics(
                        "ftm_transactions",
                        "transactions_tab",
                        errorCode + errorMessage
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Resolves one icon per distinct provider, from the copy cached in app state when present and
     * from the service otherwise. Provider ids are strings converted with toInt, so a non-numeric
     * id throws and the catch below stops the loop.
     */
    private fun loadBankProviderIcons(ftmAccounts: List<Accounts>) {
        try {
            // distinctBy keeps the first account of each provider; for example, three accounts at
            // providers "12", "12" and "40" give two lookups.
            val distinctFtmAccountProviders =
                ftmAccounts.distinctBy { it.providerId }
            for (ftmAccount in distinctFtmAccountProviders) {
                val isIconAvailable =
                    BankProviderIconsUtils.isBankProviderIconsAvailable(
                        mAppStateManager,
                        ftmAccount.providerId.toInt()
                    )
                if (!isIconAvailable) {
                    viewModel.getFTMProviderIcon(ftmAccount.providerId.toInt()).observe(
                        viewLifecycleOwner
                    ) { bundle ->
                        when (bundle.getString("status", "")) {
                            "SUCCESS" -> {
                                val response =
                                    bundle.getString("response", "{}")
                                val providerIcons =
                                    Gson().fromJson(
                                        response,
                                        FtmProviderIconResponse::class.java
                                    )
                                // Icons arrive asynchronously and in any order; each one is
                                // appended, the full list is saved, and the same list is pushed to
                                // the view model so the UI can match icons by provider id.
                                mBankProviderIcons.add(providerIcons)
                                BankProviderIconsUtils.saveBankProviderIcon(
                                    mAppStateManager,
                                    mBankProviderIcons
                                )
                                viewModel.bankProviderIconsValue.value =
                                    mBankProviderIcons
                            }
                        }
                    }
                } else {
                    val providerIcon =
                        BankProviderIconsUtils.getBankProviderIcons(
                            mAppStateManager,
                            ftmAccount.providerId.toInt()
                        )
                    // A provider reported as available can still give null here; that case adds
                    // nothing.
                    providerIcon?.let {
                        mBankProviderIcons.add(it)
                        viewModel.bankProviderIconsValue.value = mBankProviderIcons
                    }
                }
            }
        } catch (e: Exception) {
            McLog.d(TAG, "error :" + e.message)
        }
    }

    /**
     * Opens the account summary details for one account type and passes the accounts as a
     * parcelable list under the "remove_account_id" key.
     */
    override fun seeAllClick(accountType: String, accountsList: List<Accounts>) {
        val bundle = Bundle()
        bundle.putString("ftm_account_type", accountType)
        bundle.putParcelableArrayList(
            "remove_account_id",
            ArrayList(accountsList)
        )
        findNavController().navigate(R.id.accountSummaryDetailsFragment, bundle)
    }

    /**
     * Opens the fast link screen in refresh mode for the chosen account, then records the
     * reconnect click.
     */
    override fun reConnectAccountItemClick(account: Accounts) {
        val bundle = Bundle()
        bundle.putParcelable("ftm_bank_account_item", account)
        bundle.putString("ftm_fast_link_refresh_key", "refresh")
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_transactionMonitoringDashboardFragment_to_transactionMonitoringFastLinksFragment,
            R.id.transactionMonitoringFastLinksFragment, bundle
        )
        TransactionMonitoringActionAnalytics(
            "pps_ftm_accounts_click",
            null,
            null,
            "engagement",
            "id_protection",
            null,
            0,
            "ftm_accounts",
            "success",
            null,
            "reconnect_account"
        ).publish()
    }

    /**
     * Opens transaction details with the transaction, its account and, when an icon for the
     * account's provider is known, that provider's base URL.
     */
    override fun transactionItemClick(transactions: Transactions, account: Accounts) {
        McLog.d(TAG, "transactionItemClick--started")
        if (requireContext() == null) return
        val bundle = Bundle()
        bundle.putParcelable("ftm_transaction_item_key", transactions)
        bundle.putParcelable("ftm_bank_account_item_key", account)
        // Provider ids are compared as strings because the icon holds a non-string id while the
        // account holds a string; the first match is used.
        val baseUrl = viewModel.bankProviderIconsValue.value.filter {
            it.providerId.toString() == account.providerId
        }
        if (baseUrl.isNotEmpty()) {
            bundle.putString("ftm_bank_base_url_key", baseUrl[0].baseUrl)
        }
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_transactionMonitoringDashboardFragment_to_financialTransactionsDetailsFragment,
            R.id.financialTransactionsDetailsFragment,
            bundle
        )
        TransactionMonitoringActionAnalytics(
            "pps_ftm_factor_click",
            null,
            null,
            "engagement",
            "id_protection",
            null,
            0,
            "ftm_transactions",
            "success",
            null,
            "transaction_details_regular"
        ).publish()
    }

    /**
     * Opens the filter sheet, marking the dashboard as its trigger and passing the accounts it may
     * filter on; the sheet's result comes back through the back stack entry observed in
     * onViewCreated.
     */
    override fun filterTransactions(bankAccountsList: List<Accounts>) {
        val bundle = Bundle()
        bundle.putString("ftm_filter_trigger_type", FTM_FILTER_NAME)
        bundle.putParcelableArrayList(
            "ftm_transactions_accounts_list",
            ArrayList(bankAccountsList)
        )
        findNavController().navigate(R.id.filterTransactionsBottomSheet, bundle)
    }

    /**
     * Records the FAQ icon click and then opens the FAQ screen.
     */
    override fun summaryInfoClick() {
        TransactionMonitoringActionAnalytics(
            "pps_ftm_factor_click",
            null,
            null,
            "engagement",
            "id_protection",
            null,
            0,
            "ftm_summary",
            "success",
            null,
            "faq_icon"
        ).publish()
        findNavController().navigate(R.id.transactionMonitoringFaqFragment)
    }

    /**
     * Passes the account, its filter type and the current number of bank accounts to the account
     * detail screen.
     */
    override fun accountsItemClick(account: Accounts, accountType: String) {
        val bundle = Bundle()
        bundle.putParcelable("ftm_account", account)
        bundle.putString("account_filter_type", accountType)
        val size =
            viewModel.bankAccountsListValue.value.size
        bundle.putInt("ftm_account_list_size", size)
        findNavController().navigate(
            R.id.accountDetailFragment,
            bundle
        )
    }

    /**
     * Records an analytics event for the add-accounts click and then opens the fast link screen.
     * The trigger maps to a screen name: "summary" gives "ftm_summary", "accounts" gives
     * "ftm_accounts", and any other value gives "ftm_transactions".
     */
    override fun addMoreAccountsClick(trigger: String, accountType: String) {
        val triggerType = when (trigger) {
            "summary" -> "ftm_summary"
            "accounts" -> "ftm_accounts"
            else -> "ftm_transactions"
        }
        // Only clicks from the accounts tab are told apart by account type, by comparing against
        // localized strings, so the labels passed in must match those resources; any other type
        // falls through to "add_more_accounts".
        if (trigger == "accounts") {
            if (accountType == resources.getString(R.string.ftm_cash)) {
                TransactionMonitoringActionAnalytics(
                    "pps_ftm_accounts_click",
                    null,
                    null,
                    "engagement",
                    "id_protection",
                    null,
                    0,
                    triggerType,
                    "success",
                    null,
                    "add_cash"
                ).publish()
            } else if (accountType == resources.getString(R.string.ftm_credit)) {
                TransactionMonitoringActionAnalytics(
                    "pps_ftm_accounts_click",
                    null,
                    null,
                    "engagement",
                    "id_protection",
                    null,
                    0,
                    triggerType,
                    "success",
                    null,
                    "add_credit"
                ).publish()
            } else if (accountType == resources.getString(R.string.ftm_investment)) {
                TransactionMonitoringActionAnalytics(
                    "pps_ftm_accounts_click",
                    null,
                    null,
                    "engagement",
                    "id_protection",
                    null,
                    0,
                    triggerType,
                    "success",
                    null,
                    "add_investment"
                ).publish()
            } else if (accountType == resources.getString(R.string.ftm_loans)) {
                TransactionMonitoringActionAnalytics(
                    "pps_ftm_accounts_click",
                    null,
                    null,
                    "engagement",
                    "id_protection",
                    null,
                    0,
                    triggerType,
                    "success",
                    null,
                    "add_investment"
                ).publish()
            } else if (accountType == "add_accounts") {
                TransactionMonitoringActionAnalytics(
                    "pps_ftm_accounts_click",
                    null,
                    null,
                    "engagement",
                    "id_protection",
                    null,
                    0,
                    triggerType,
                    "success",
                    null,
                    "add_accounts"
                ).publish()
            } else {
                TransactionMonitoringActionAnalytics(
                    "pps_ftm_accounts_click",
                    null,
                    null,
                    "engagement",
                    "id_protection",
                    null,
                    0,
                    triggerType,
                    "success",
                    null,
                    "add_more_accounts"
                ).publish()
            }
        } else {
            TransactionMonitoringActionAnalytics(
                "pps_ftm_factor_click",
                null,
                null,
                "engagement",
                "id_protection",
                null,
                0,
                triggerType,
                "success",
                null,
                "add_more_accounts"
            ).publish()
        }
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_transactionMonitoringDashboardFragment_to_transactionMonitoringFastLinksFragment,
            R.id.transactionMonitoringFastLinksFragment
        )
    }

    /**
     * Called through the view model's refresh listener interface; it starts the refresh on the
     * caller's context and returns without waiting for the result.
     */
    override suspend fun doAccountsRefresh() {
        refreshAccounts()
    }

    /**
     * Stores the selected tab in the view model; index 1 is the transactions tab and also sends
     * its screen event.
     */
    override fun setSelectedTabIndex(selectedIndexValue: Int) {
        viewModel.selectedTabIndexValue.value = selectedIndexValue
        if (selectedIndexValue == 1) {
            viewModel.sendFTMTransactionsScreenAnalytics("na")
        }
    }

    /**
     * The back callback is bound to the view lifecycle, so it is removed with the view, and back
     * always leaves to the home screen instead of popping one step.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToHome()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view model lookup because the factory is an injected
        // field.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)[TransactionMonitoringDashboardViewModel::class.java]
        transactionDashboardInterfaceImpl = this
        // Because the view model is activity scoped, the tab, refresh counters, success flag and
        // filter data are reset here so a new dashboard does not inherit state from an earlier
        // one.
        viewModel.selectedTabIndexValue.value = 0
        viewModel.refreshAccountIntervalCounter = 0
        viewModel.allowUpdateProviderAccountsCount = 0
        viewModel.ftmRefreshAllAccountsSuccessStatus = false
        viewModel.setIRefreshAccountListener(this)
        viewModel.clearFilterTransactionData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            TransactionMonitoringDashboardCompose(
                requireContext().resources,
                viewModel,
                { navigateToHome() },
                { navigateToTransactionSettings() },
                { navigateToAccountSummaryInfo() },
                transactionDashboardInterfaceImpl
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Accounts are loaded on every view creation, so returning to the dashboard reloads
            // accounts, icons and the first transaction page.
            viewModel.getFeaturesPlanMetaData()
            fetchFtmAccounts()

            val navController = findNavController()
            // The entry current at view creation is the one whose saved state handle receives
            // results set by screens opened from here.
            val navigationBackStackEntry =
                navController.currentBackStackEntry
            if (navigationBackStackEntry != null) {
                // Checked on each resume. The filter result is removed after it is read so it is
                // applied only once and not again on a later resume.
                navigationBackStackEntry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME
                        && navigationBackStackEntry.savedStateHandle.contains("transaction_filter_data")
                    ) {
                        val filterResult = navigationBackStackEntry.savedStateHandle
                            .get<Bundle>("transaction_filter_data")

                        navigationBackStackEntry.savedStateHandle
                            .remove<Bundle>("transaction_filter_data")
                        filterResult?.let { result ->
                            UIThreadHandler.runOnUIThread {
                                applyTransactionFilterData(result)
                            }
                        }
                    }
                })
            }

            val navigationBackStackReconnectEntry =
                navController.currentBackStackEntry
            if (navigationBackStackReconnectEntry != null) {
                // Same pattern for the reconnect flow: a returned account is consumed once and
                // opens its detail screen flagged as a disconnected bank account.
                navigationBackStackReconnectEntry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME
                        && navigationBackStackReconnectEntry.savedStateHandle.contains("reconnect_ftm_account")
                    ) {
                        val accountDetails = navigationBackStackReconnectEntry.savedStateHandle
                            .get<Accounts>("reconnect_ftm_account")

                        navigationBackStackReconnectEntry.savedStateHandle
                            .remove<Accounts>("reconnect_ftm_account")
                        accountDetails?.let { accounts ->
                            UIThreadHandler.runOnUIThread {
                                val bundle = Bundle()
                                bundle.putParcelable(
                                    "ftm_account",
                                    accounts
                                )
                                bundle.putBoolean("is_ftm_disconnected_bank_account", true)
                                findNavController().navigate(
                                    R.id.accountDetailFragment,
                                    bundle
                                )
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            McLog.d(TAG, "error :" + e.message)
        }

        viewModel.sendFTMTransactionsScreenAnalytics("na")

        viewModel.sendFTMSummaryScreenAnalytics(
            "ftm_summary",
            "engagement",
            "summary",
            "add_more_accounts"
        )

        viewModel.sendFTMAccountsScreenAnalytics(
            "ftm_accounts"
        )

        viewModel.sendFTMAccountsScreenAnalytics(
            "ftm_accounts",
            "total_balance"
        )

        viewModel.sendFTMAccountsScreenAnalytics(
            "ftm_accounts",
            "add_more_accounts", "card"
        )

        viewModel.sendCardPromptedEvent()
    }

    private fun showSnackBar(message: String) {
        SnackBarUtility.show(requireView(), message, Snackbar.LENGTH_SHORT, false, true)
    }

    /**
     * Stopping the timer here keeps its callbacks from touching a view that no longer exists; the
     * refresh indicator is cleared because the view model outlives the view.
     */
    override fun onDestroyView() {
        refreshTimer?.cancel()
        refreshTimer = null
        viewModel.isRefreshDone.value = false
        super.onDestroyView()
    }

    /**
     * Starts a fresh transaction query for the given accounts: accumulated pages are cleared, the
     * request size is reset to one page, and the date range starts at index 1.
     */
    private fun fetchTransactionsForAccounts(
        accounts: List<Accounts>,
        shouldUpdateTransactionsData: Boolean
    ) {
        mTransactionsList.clear()
        mTopValue = TRANSACTIONS_DEFAULT_ITEMS
        val accountIds = accounts.map { it.id.toString() }
        val fromDate = viewModel.getTransactionFromDate(1)
        val toDate = viewModel.getTransactionToDate()
        fetchTransactionsList(
            ArrayList(accountIds),
            0,
            mTopValue,
            fromDate,
            toDate,
            shouldUpdateTransactionsData
        )
    }

    /**
     * Runs one transaction request, records its parameters for paging, and appends the returned
     * page to the accumulated list. Callers that start a new query clear that list first; paging
     * calls do not, so pages build up.
     */
    private fun fetchTransactionsList(
        accountIds: ArrayList<String>,
        skipValue: Int = 0,
        topValue: Int = 50,
        fromDate: String,
        toDate: String = "",
        shouldUpdateTransactionsData: Boolean,
        shouldShowProgress: Boolean = false,
        isFromApplyFilter: Boolean = false
    ) {
        try {
            // Shows the progress state only when the caller asks for it, which the filter paths
            // do; a successful response turns it off.
            viewModel.applyTransactionListValue.value = shouldShowProgress
            // With no accounts selected, request the transactions of all bank accounts
            if (accountIds.isEmpty()) {
                // The given list itself is filled, so the same object is then stored in
                // mAccountIds and later paging requests reuse all the account ids. If the view
                // model's list is not set, the cast fails and the catch below handles it.
                val ftmAccounts: List<Accounts> =
                    viewModel.bankAccountsList.value as List<Accounts>
                for (account in ftmAccounts) {
                    accountIds.add(account.id.toString())
                }
            }
            // An empty start date means no date was chosen, so range index 1 is used, the same as
            // the first load.
            val finalFromDate = if (fromDate.isEmpty()) {
                viewModel.getTransactionFromDate(1)
            } else {
                fromDate
            }
            mAccountIds = accountIds
            mStartPosition = skipValue
            mPageSize = topValue
            mFromDate = finalFromDate
            mToDate = toDate

            viewModel.fetchTransactionsList(
                accountIds, skipValue, topValue, finalFromDate,
                toDate
            ).observe(viewLifecycleOwner) { bundle ->
                when (bundle.getString("status", "")) {
                    "SUCCESS" -> {
                        val response = bundle.getString("response", "{}")
                        val transactionsListData: FtmTransactionsListResponse =
                            Gson().fromJson(
                                response,
                                FtmTransactionsListResponse::class.java
                            )
                        // The server's total count drives paging; when it is missing it becomes 0,
                        // and no further pages are requested.
                        transactionsListSize = transactionsListData.totalCount ?: 0
                        mTransactionsList.addAll(transactionsListData.transactions)
                        McLog.d("PageNation", "transactions_list : ${transactionsListData.transactions.size}  : transactions_total_count : ${transactionsListData.totalCount} all_transaction_list : ${mTransactionsList.size}")
                        // The accounts tab always gets every page loaded so far, while the summary
                        // gets only this page, and only on the first load after accounts.
                        viewModel.bindAccountsTransactionsList(mTransactionsList)
                        if (shouldUpdateTransactionsData) {
                            viewModel.bindSummaryTransactionsList(transactionsListData.transactions)
                        }
                        viewModel.setTransactionsApiResponse("SUCCESS")
                        viewModel.applyTransactionListValue.value = false
                    }
                    "FAILURE" -> {
                        val errorCode = bundle.getString(
                            "error_code",
                            "1001"
                        )
                        val errorMessage = bundle.getString(
                            "error_msg",
                            "Failure"
                        )
                        // Failures from a filter change are reported as filter-apply events; the
                        // others are reported as a transactions-tab failure.
                        if (isFromApplyFilter) {
                            TransactionMonitoringActionAnalytics(
                                "pps_ftm_factor_click",
                                null,
                                null,
                                "engagement",
                                "id_protection",
                                null,
                                0,
                                "ftm_transactions_filter_popup",
                                "failure",
                                errorCode + errorMessage,
                                "filter_apply"
                            ).publish()
                        } else {
                            viewModel.sendFTMTabSwitchedFailureActionAnalytics(
                                "ftm_transactions",
                                "transactions_tab",
                                errorCode + errorMessage
                            )
                        }
                        viewModel.setTransactionsApiResponse("FAILURE")
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            if (isFromApplyFilter) {
                TransactionMonitoringActionAnalytics(
                    "pps_ftm_factor_click",
                    null,
                    null,
                    "engagement",
                    "id_protection",
                    null,
                    0,
                    "ftm_transactions_filter_popup",
                    "failure",
                    "Error :" + e.message,
                    "filter_apply"
                ).publish()
            }
            McLog.d(TAG, "error :" + e.message)
        }
    }

    /**
     * Applies the result of the filter sheet: the paging state is reset, transactions are fetched
     * for the chosen accounts and date index with progress shown, and the filter is saved in the
     * view model for display.
     */
    private fun applyTransactionFilterData(transactionFilterData: Bundle) {
        mTransactionsList.clear()
        mTopValue = TRANSACTIONS_DEFAULT_ITEMS
        mStartPosition = 0
        viewModel.sendFTMTransactionsScreenAnalytics("na", "card")
        try {
            // The sheet sends the selections as serialized LinkedHashSets; a missing or
            // differently typed value makes the cast throw, and the catch then only logs it.
            val selectedAccountIds =
                transactionFilterData.getSerializable("transaction_account_ids") as LinkedHashSet<String>
            val selectedAccountNames =
                transactionFilterData.getSerializable("transaction_account_names") as LinkedHashSet<String>
            val transactionSelectedDateRange =
                transactionFilterData.getString("transaction_date_range")
            val fromDateIndex =
                transactionFilterData.getInt("transaction_date_index")
            val fromDate = viewModel.getTransactionFromDate(fromDateIndex)
            val toDate = viewModel.getTransactionToDate()
            val ftmAccountIds = ArrayList(selectedAccountIds)
            // Passed positionally: skip 0, one page, no summary update, show progress, and mark
            // the request as coming from a filter.
            fetchTransactionsList(
                ftmAccountIds,
                0,
                mTopValue,
                fromDate,
                toDate,
                false,
                true,
                true
            )
            // The chosen filter is stored only when the sheet supplied a date range label; the
            // fetch above runs either way.
            if (transactionSelectedDateRange != null) {
                val filterTransactionData = TransactionMonitoringDashboardViewModel.FilterTransactionData(
                    selectedAccountIds,
                    selectedAccountNames,
                    transactionSelectedDateRange,
                    fromDateIndex
                )
                viewModel.setTransactionFilterData(filterTransactionData)
            }
        } catch (e: Exception) {
            McLog.d(TAG, "error :" + e.message)
        }
    }

    private fun navigateToTransactionSettings() {
        findNavController().navigate(R.id.transactionMonitoringSettingsFragment)
    }

    private fun navigateToAccountSummaryInfo() {
        findNavController().navigate(R.id.accountSummaryInfoBottomSheet)
    }

    /**
     * The parameter named transactionsListSize is not used; the check reads the field holding the
     * server's total count.
     */
    override fun fetchMoreTransactionsList(index: Int, transactionsListSize: Int) {
        // Load the next page only while the total count exceeds what has been requested
        if (this.transactionsListSize > mTopValue) {
            McLog.d(
                "PageNation",
                "fetchMoreTransactionsList_bindTransactionsList " + transactionsListSize
            )
            // Worked example with a total of 120: the first call moves mTopValue 50 to 100 and
            // requests skip 50, top 50; the next moves it to 150 and requests skip 100, top 50;
            // after that 120 is not greater than 150, so paging stops.
            mTopValue += TRANSACTIONS_DEFAULT_ITEMS
            mStartPosition += TRANSACTIONS_DEFAULT_ITEMS
            fetchTransactionsList(
                mAccountIds, mStartPosition,
                TRANSACTIONS_DEFAULT_ITEMS, mFromDate,
                mToDate,
                false,
                false,
                false
            )
        }
    }

    /**
     * Records the "got it" action for the refresh failure popup and then opens the sheet that
     * explains it.
     */
    override fun unableToRefreshAccountInfoBottomSheet() {
        TransactionMonitoringActionAnalytics(
            "pps_ftm_accounts_click",
            null,
            null,
            "engagement",
            "id_protection",
            null,
            0,
            "ftm_accounts_refresh_popup",
            "success",
            null,
            "got_it"
        ).publish()
        findNavController().navigate(R.id.unableToRefreshAccountInfoBottomSheet)
    }

    override fun goToHome() {
        navigateToHome()
    }

    /**
     * Applies a filter chip change: the view model updates the selected options and returns them,
     * and a new query is then built from them.
     */
    override fun selectTransactionFilterItem(
        itemIndex: Int,
        filterTransactionModel: TransactionMonitoringDashboardViewModel.FilterTransactionModel
    ) {
        mTransactionsList.clear()
        mTopValue = TRANSACTIONS_DEFAULT_ITEMS
        val selectedTransactionFilterOptions =
            viewModel.updateTransactionFilterData(itemIndex, filterTransactionModel)

        val selectedAccountsId = arrayListOf<String>()
        var selectedFromDate = ""
        // DATE options carry a date range index in FilterId, which is turned into a start date;
        // every other option is taken as an account id. With no date chosen the start date stays
        // empty and defaults to index 1, and with no accounts chosen all accounts are used.
        selectedTransactionFilterOptions.forEachIndexed { _, data ->
            if (data.FilterType == TransactionMonitoringDashboardViewModel.FilterType.DATE) {
                selectedFromDate = viewModel.getTransactionFromDate(data.FilterId.toInt())
            } else {
                selectedAccountsId.add(data.FilterId)
            }
        }
        val toDate = viewModel.getTransactionToDate()
        // Skip and page size come from the defaults, 0 and 50, matching the reset of mTopValue
        // above.
        fetchTransactionsList(
            ArrayList(selectedAccountsId),
            fromDate = selectedFromDate,
            toDate = toDate,
            shouldUpdateTransactionsData = false,
            shouldShowProgress = true,
            isFromApplyFilter = true
        )
    }

    /**
     * Publishes a screen event for the given screen name and type, with the engagement category
     * and all other fields empty.
     */
    override fun sendFTMProcessingScreenAnalytics(screenName: String, screenType: String) {
        TransactionMonitoringScreenAnalytics(
            null,
            "engagement",
            0,
            screenName,
            screenType,
            null,
            null,
            null
        ).publish()
    }
}
