/*
 * Shows one linked financial account's details and transactions in a Compose screen, and handles
 * removing, reconnecting and filtering that account. The navigation arguments set the account, the
 * account list size and the filter type. An activity-scoped AccountDetailViewModel supplies pages
 * of transactions, which this fragment adds to one list and hands back to the view model for
 * display. Results from the remove pop-up, the filter bottom sheet and the no-internet screen come
 * back through the current back stack entry's saved state and are handled when that entry resumes.
 * Paging reuses the account ids and dates of the last request, which loadTransactions keeps in
 * fields.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.EventSyncEntitlement
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SnackBarUtility
import com.google.gson.Gson
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringActionAnalytics
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringScreenAnalytics
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.FtmTransactionsListResponse
import com.zenrivio.financialtrasactionmonitoring.data.Transactions
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountDetailViewModel
import com.zenrivio.financialtrasactionmonitoring.util.BankProviderIconsUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The fragment passes itself to the Compose content as the AccountDetailsInterfaceImpl, so item
 * clicks, filter, reconnect and paging callbacks from the UI land in the overrides below.
 */
class AccountDetailFragment : BaseFragment(), AccountDetailsInterfaceImpl {

    companion object {
        const val TAG = "AccountDetailFragment"
        /**
         * Sent as the filter trigger type when the filter bottom sheet is opened from this screen.
         */
        const val FTM_FILTER_NAME = "account_details"
    }

    /**
     * Read from the "ftm_account" argument in onCreateView and stays null when the argument is
     * absent.
     */
    private var account: Accounts? = null
    private var isDisconnectedBankAccount: Boolean = false
    /**
     * The size of the caller's account list; a value of 1 marks this account as the last one, for
     * both the remove pop-up and the no-internet retry.
     */
    private var accountListSize = 0
    /**
     * The offset of the most recently requested page; each further page adds 50.
     */
    private var skip = 0

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AccountDetailViewModel
    /**
     * The server's total count from the latest successful page, compared with pageSize to decide
     * whether more pages exist.
     */
    private var totalTransactionCount = 0
    /**
     * Starts from the "account_filter_type" argument, or "na" when it is missing. It is
     * overwritten by the offline delete path so the retry and the analytics use the pop-up's
     * account type.
     */
    private var accountFilterType: String = ""

    private lateinit var accountDetailsInterfaceImpl: AccountDetailsInterfaceImpl
    /**
     * Holds at most the single account of this screen and is used when a request names no
     * accounts.
     */
    private val accounts = mutableListOf<Accounts>()
    /**
     * Collects every page loaded so far. It is cleared whenever a new filter or the initial load
     * starts, so pages from different queries are never mixed.
     */
    private var transactions = ArrayList<Transactions>()

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils
    /**
     * This field and the three below it hold the parameters of the last loadTransactions call, so
     * fetchMoreTransactionsList can ask for the next page of the same query.
     */
    private var accountIds = ArrayList<String>()
    private var topValue: Int = 50
    private var fromDate = ""
    private var toDate = ""
    /**
     * The number of transactions requested so far for the current query. It is reset to 50 on
     * every new query and grows by 50 per extra page.
     */
    private var pageSize = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // The view model is scoped to the activity, so its filter and transaction state is shared
        // with other fragments of that activity; clearing it here makes each visit start
        // unfiltered.
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory).get(
            AccountDetailViewModel::class.java
        )
        accountDetailsInterfaceImpl = this

        viewModel.clearFilterTransactionData()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // getParcelable returns Accounts? here, so the cast only runs after the null check has
        // passed.
        if (arguments?.getParcelable<Accounts>("ftm_account") != null)
            account = arguments?.getParcelable<Accounts>(
                "ftm_account"
            ) as Accounts
        isDisconnectedBankAccount = arguments?.getBoolean(
            "is_ftm_disconnected_bank_account",
            false
        ) as Boolean
        accountListSize = arguments?.getInt(
            "ftm_account_list_size",
            0
        ) as Int
        accountFilterType = arguments?.getString("account_filter_type", "na") ?: "na"

        setContent {
            AccountDetailCompose(
                requireContext().resources,
                account,
                viewModel,
                { showRemoveAccountPopUp() },
                { goBack() },
                accountDetailsInterfaceImpl
            )
        }
    }

    /**
     * Runs when the filter bottom sheet returns its bundle. It resets paging, starts a first page
     * for the chosen accounts and date index, and stores the selection in the view model only when
     * a date range label came back. A missing or wrongly typed account set makes the cast throw,
     * and the catch block only logs the error.
     */
    internal fun applyTransactionFilterData(transactionFilterData: Bundle) {
        transactions.clear()
        viewModel.clearFilterTransactionData()
        pageSize = 50
        skip = 0
        try {
            val accountIdsList =
                (transactionFilterData.getSerializable("transaction_account_ids")) as LinkedHashSet<String>
            val accountNamesList =
                (transactionFilterData.getSerializable("transaction_account_names")) as LinkedHashSet<String>
            val transactionDateRange = transactionFilterData.getString("transaction_date_range")
            val transactionDateIndex = transactionFilterData.getInt("transaction_date_index")
            // These locals shadow the fromDate and toDate fields; loadTransactions copies them
            // into the fields.
            val fromDate = viewModel.getTransactionFromDate(transactionDateIndex)
            val toDate = viewModel.getTransactionToDate()

            // The progress bar is hidden by the observer in loadTransactions on both success and
            // failure.
            ProgressBarUtility.showProgress(requireContext())

            loadTransactions(
                ArrayList<String>(accountIdsList),
                0,
                pageSize,
                fromDate,
                toDate
            )
            if (transactionDateRange != null) {
                val accountFilterTransactionDataItem =
                    AccountDetailViewModel.AccountFilterTransactionData(
                        accountIdsList,
                        accountNamesList,
                        transactionDateRange,
                        transactionDateIndex
                    )
                viewModel.setTransactionFilterData(accountFilterTransactionDataItem)
            }
        } catch (ex: Exception) {
            McLog.d(TAG, "error :${ex.message}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the accounts list so loadAccountTransactions and empty-selection requests use this
        // account's id.
        if (account != null) {
            accounts.add(account!!)
        }
        viewModel.let { viewModelItem ->
            if (account != null) {
                // A null providerId gives icon id 0; the icon value is only updated when the
                // lookup finds an entry.
                val iconId = account?.providerId?.toInt() ?: 0
                val bankProviderIconsObj = BankProviderIconsUtils.getBankProviderIcons(
                    mAppStateManager,
                    iconId
                )
                if (bankProviderIconsObj != null) {
                    viewModelItem.bankProviderIconsValue.value = bankProviderIconsObj
                }
            }
        }

        ProgressBarUtility.showProgress(requireContext())

        // Both observers below read a result out of saved state on ON_RESUME and remove it before
        // acting, so a later resume of the same entry does not handle the same result twice.
        val currentBackStackEntry = findNavController().currentBackStackEntry
        // Handles the result of the remove account pop-up
        currentBackStackEntry?.lifecycle?.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME &&
                    currentBackStackEntry.savedStateHandle.contains("bank_account_details")
                ) {
                    val result =
                        currentBackStackEntry.savedStateHandle.get<Bundle>("bank_account_details")
                    currentBackStackEntry.savedStateHandle.remove<Bundle>(
                        "bank_account_details"
                    )
                    if (result != null) {
                        // The delete flag depends on the pop-up's "is_last_account" value, and the
                        // account type it sends becomes accountFilterType if the device turns out
                        // to be offline.
                        UIThreadHandler.runOnUIThread {
                            val deleteId = result.getString("delete_account_id", "") ?: ""
                            ProgressBarUtility.showProgress(requireContext())
                            val accountsType = result.getString("accounts_type", "") ?: ""
                            deleteBankAccount(
                                deleteId,
                                result.getBoolean("is_last_account", false),
                                accountsType
                            )
                        }
                    }
                }
            }
        )

        // Handles the result of the transactions filter
        currentBackStackEntry?.lifecycle?.let {
            it.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME &&
                    currentBackStackEntry.savedStateHandle.contains("transaction_filter_data")
                ) {
                    val result =
                        currentBackStackEntry.savedStateHandle.get<Bundle>("transaction_filter_data")
                    currentBackStackEntry.savedStateHandle.remove<Bundle>("transaction_filter_data")
                    if (result != null) {
                        // An empty or null bundle is skipped, which leaves the current transaction
                        // list as it was.
                        applyTransactionFilterData(result)
                    }
                }
            })
        }

        // Filled by the no-internet screen. The retry below only runs once the network is reported
        // available and the bundle carries a non-empty account id.
        currentBackStackEntry?.savedStateHandle?.let { stateHandle ->
            stateHandle.getLiveData<Bundle>("NO_INTERNET_BUNDLE")
                ?.observe(viewLifecycleOwner, Observer {
                    it?.let {
                        val netAvailable = it.getBoolean("NET_AVAILABLE", false)
                        if (netAvailable) {
                            val extraData =
                                it.getString("EXTRA_DATA", "")
                            // The bundle is removed before the retry so the live data does not
                            // trigger the same delete again.
                            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                                "NO_INTERNET_BUNDLE"
                            )
                            if (extraData != null && extraData.isNotEmpty()) {
                                // EXTRA_DATA carries the bankAccountId that was passed into the
                                // no-internet route by deleteBankAccount. The retry derives
                                // isLastAccount from the account list size, as the pop-up does.
                                deleteBankAccount(extraData, accountListSize == 1, accountFilterType)
                            }
                        }
                    }

                })
        }

        // The first load always uses date range index 1 and this screen's account; the filter
        // paths later replace that query.
        loadAccountTransactions(accounts)
        publishCardAnalytics(accountFilterType)
    }

    /**
     * When online, it deletes through the view model and observes the result bundle. When offline,
     * it opens the no-internet screen with the account id, and the NO_INTERNET_BUNDLE observer
     * retries from there. The caller must already have shown the progress bar, since both branches
     * hide it.
     */
    internal fun deleteBankAccount(
        bankAccountId: String,
        isLastAccount: Boolean = false,
        accountsType: String = ""
    ) {
        if (commonPhoneUtils.isConnectedToInternet(
                requireContext()
            )
        ) {
            viewModel.deleteBankAccount(bankAccountId).observe(viewLifecycleOwner, Observer {
                if (it.getString("status", "") == "SUCCESS") {
                    ProgressBarUtility.hideProgress()
                    // Removing the last account publishes an entitlement sync event and goes to
                    // the home screen; otherwise the user gets a toast and returns to the previous
                    // screen.
                    if (isLastAccount) {
                        EventSyncEntitlement().publish()
                        HomeScreenNavigationHelper(requireActivity().application)
                            .navigateToHomeScreen(
                                findNavController(),
                                "DEFAULT"
                            )
                    } else {
                        SnackBarUtility.show(
                            requireView(),
                            getString(R.string.remove_bank_account_toast_text), -1, false, true
                        )
                        findNavController().popBackStack()
                    }
                    // The type analytics use accountFilterType, not the accountsType parameter;
                    // the offline branch copies the parameter into that field.
                    publishAccountTypeAnalytics(accountFilterType)
                    publishRemoveSuccessAnalytics("remove_account", isLastAccount)
                } else {
                    SnackBarUtility.show(
                        requireView(),
                        getString(R.string.account_delete_went_wrong_error_msg), -1, false, true
                    )
                    findNavController().popBackStack()
                    // When the result has neither key, the defaults produce the error text
                    // "1001FAILURE".
                    publishRemoveFailureAnalytics(
                        "remove_account",
                        isLastAccount,
                        "${it.getString("error_code", "1001")}${it.getString("error_msg", "FAILURE")}"
                    )
                    ProgressBarUtility.hideProgress()
                }
            })
        } else {
            ProgressBarUtility.hideProgress()
            accountFilterType = accountsType
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    getString(
                        R.string.financial_monitoring_toolbar_title
                    ), bankAccountId
                )
            )
        }
    }

    /**
     * Builds the initial query from the ids in accounts with date range index 1 and requests the
     * first page.
     */
    private fun loadAccountTransactions(accounts: List<Accounts>) {
        transactions.clear()
        pageSize = 50
        var accountIds = ArrayList<String>()
        accounts.forEach { item ->
            accountIds.add(item.id.toString())
        }
        val fromDate = viewModel.getTransactionFromDate(1)
        val toDate = viewModel.getTransactionToDate()
        loadTransactions(accountIds, 0, pageSize, fromDate, toDate)
    }

    /**
     * Stores the request parameters in fields, fills an empty id list from this screen's accounts,
     * and requests one page from the view model. Each successful page is appended to transactions,
     * and the whole list is bound again. Because the empty list passed in is also the stored
     * field, the ids added to it are kept for later pages.
     */
    private fun loadTransactions(
        accountIds: ArrayList<String>,
        skip: Int = 0,
        topValue: Int = 50,
        fromDate: String,
        toDate: String = ""
    ) {
        try {
            this.accountIds = accountIds
            this.skip = skip
            this.topValue = topValue
            this.fromDate = fromDate
            this.toDate = toDate

            // No account selected: use all accounts of this screen
            if (accountIds.isEmpty()) {
                if (accounts.isNotEmpty()) {
                    accounts.forEach { item ->
                        accountIds.add(item.id.toString())
                    }
                }
            }
            // An empty fromDate, such as a filter selection with no date item, falls back to date
            // range index 1.
            val accountsTransactionsFromDate = if (fromDate.isEmpty()) {
                viewModel.getTransactionFromDate(1)
            } else
                fromDate

            viewModel.getFTMTransactionsList(
                accountIds, skip, topValue, accountsTransactionsFromDate, toDate
            ).observe(viewLifecycleOwner, Observer {
                if (it.getString("status", "") == "SUCCESS") {
                    val response = it.getString("response", "{}")
                    // A missing "response" string is parsed as "{}".
                    val transactionList = Gson().fromJson(
                        response,
                        FtmTransactionsListResponse::class.java
                    )
                    // The running list grows by each page. For example, pages of 50 and 20 out of
                    // a total of 70 leave 70 items bound in the view model.
                    this.totalTransactionCount = transactionList.totalCount!!
                    this.transactions.addAll(transactionList.transactions)
                    McLog.d(
                        "PageNation",
                        "transactions_list : ${transactionList.transactions.size}  : transactions_total_count : " +
                                "${transactionList.totalCount}" +
                                " all_transaction_list : ${this.transactions.size}"
                    )
                    viewModel.bindAccountsTransactionsList(this.transactions)
                    ProgressBarUtility.hideProgress()
                } else {
                    ProgressBarUtility.hideProgress()
                }
            })
        } catch (ex: Exception) {
            McLog.d(TAG, "error :${ex.message}")
        }
    }

    /**
     * Opens the transaction details screen with the transaction, its account and, when an icon
     * entry was found, that entry's base URL.
     */
    override fun transactionItemClick(transactions: Transactions, account: Accounts) {
        McLog.d(TAG, "transactionItemClick--started")
        if (requireContext() == null) {
            return
        }
        val bundle = Bundle().apply {
            putParcelable("ftm_transaction_item_key", transactions)
            putParcelable("ftm_bank_account_item_key", account)
            if (viewModel.bankProviderIconsValue.value != null) {
                putString(
                    "ftm_bank_base_url_key",
                    viewModel.bankProviderIconsValue.value?.baseUrl
                )
            }
        }

        NavigationHelper.navigate(
            findNavController(),
            R.id.action_accountDetailFragment_to_financialTransactionsDetailsFragment,
            R.id.financialTransactionsDetailsFragment,
            bundle
        )
    }

    /**
     * Rebuilds the query from the filter items the view model reports as still selected after the
     * change. A DATE item sets the from date, and if there are several, the last one wins. Every
     * other item contributes an account id. With no account items, loadTransactions uses this
     * screen's account.
     */
    override fun selectTransactionFilterItem(
        itemIndex: Int,
        filterTransactionModel: AccountDetailViewModel.AccountFilterTransactionModel
    ) {
        transactions.clear()
        pageSize = 50
        val selectedItems = viewModel.updateTransactionFilterData(
            itemIndex,
            filterTransactionModel
        )
        var fromDate = ""
        var accountIds = ArrayList<String>()

        selectedItems.forEach { item ->
            if (item.FilterType == AccountDetailViewModel.AccountFilterType.DATE) {
                fromDate = viewModel.getTransactionFromDate(item.FilterId.toInt())
            } else {
                accountIds.add(item.FilterId)
            }
        }
        val toDate = viewModel.getTransactionToDate()

        ProgressBarUtility.showProgress(requireContext())
        loadTransactions(
            ArrayList<String>(accountIds),
            fromDate = fromDate, toDate = toDate
        )
    }

    internal fun goBack() {
        findNavController().popBackStack()
    }

    /**
     * The pop-up sends its decision back under "bank_account_details", which the ON_RESUME
     * observer in onViewCreated turns into a deleteBankAccount call.
     */
    internal fun showRemoveAccountPopUp() {
        val bundle = Bundle().apply {
            putString("remove_account_id", account?.id.toString())
            if (accountListSize == 1) {
                putString("remove_account_type", "last_account")
            } else {
                putString("remove_account_type", "account")
            }
            putString("accounts_type", accountFilterType)
        }
        findNavController().navigate(
            R.id.removeAccountPopUp, bundle
        )
    }

    /**
     * Records the screen view with the filter type as the page parameter, for example "na" when no
     * type was passed.
     */
    private fun publishCardAnalytics(cardName: String) {
        TransactionMonitoringScreenAnalytics(
            channel = "engagement",
            subFeature = "ftm_accounts_details",
            partnerContext = "accounts",
            pageParameter = cardName,
        ).publish()
    }

    /**
     * Maps the account type to a screen path; any other value, such as "na", publishes an empty
     * sub-feature.
     */
    internal fun publishAccountTypeAnalytics(accountType: String) {
        var screenPath = ""
        when (accountType) {
            "credit_card" -> {
                screenPath = "ftm_accounts_credit"
            }

            "bank" -> {
                screenPath = "ftm_accounts_cash"
            }

            "loan" -> {
                screenPath = "ftm_accounts_loans"
            }

            "investment" -> {
                screenPath = "ftm_accounts_investment"
            }
        }
        TransactionMonitoringScreenAnalytics(
            channel = "engagement",
            subFeature = screenPath,
            partnerContext = "accounts",
            actionlabel = "card"
        ).publish()
    }

    /**
     * The action label becomes "remove_and_unenroll" only when the last account fails to be
     * removed through "remove_account"; otherwise the given label is sent unchanged.
     */
    internal fun publishRemoveFailureAnalytics(
        actionLabel: String,
        isLastAccount: Boolean,
        errorMessage: String
    ) {
        if (isLastAccount && actionLabel == "remove_account") {
            TransactionMonitoringActionAnalytics(
                pageAction = "pps_ftm_accounts_click",
                channel = "engagement",
                subFeature = "id_protection",
                partnerContext = "ftm_accounts_details_popup",
                pageParameter = "failure",
                actionLabel = "remove_and_unenroll",
                errorMessage = errorMessage,
            ).publish()
        } else {
            TransactionMonitoringActionAnalytics(
                pageAction = "pps_ftm_accounts_click",
                channel = "engagement",
                subFeature = "id_protection",
                partnerContext = "ftm_accounts_details_popup",
                pageParameter = "failure",
                actionLabel = actionLabel,
                errorMessage = errorMessage
            ).publish()
        }
    }

    /**
     * This mirrors publishRemoveFailureAnalytics for a successful removal, with the same label
     * choice and no error message.
     */
    internal fun publishRemoveSuccessAnalytics(actionLabel: String, isLastAccount: Boolean) {
        if (isLastAccount && actionLabel == "remove_account") {
            TransactionMonitoringActionAnalytics(
                pageAction = "pps_ftm_accounts_click",
                channel = "engagement",
                subFeature = "id_protection",
                partnerContext = "ftm_accounts_details_popup",
                pageParameter = "success",
                actionLabel = "remove_and_unenroll"
            ).publish()
        } else {
            TransactionMonitoringActionAnalytics(
                pageAction = "pps_ftm_accounts_click",
                channel = "engagement",
                subFeature = "id_protection",
                partnerContext = "ftm_accounts_details_popup",
                pageParameter = "success",
                actionLabel = actionLabel
            ).publish()
        }

    }

    /**
     * Opens the fast link flow with the "refresh" key for this account and records a
     * reconnect_account action.
     */
    override fun disconnectBankAccount(account: Accounts) {
        val bundle = Bundle().apply {
            putParcelable("ftm_bank_account_item", account)
            putString("ftm_fast_link_refresh_key", "refresh")
        }
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_accountDetailFragment_to_transactionMonitoringFastLinksFragment,
            R.id.transactionMonitoringFastLinksFragment,
            bundle
        )
        TransactionMonitoringActionAnalytics(
            pageAction = "pps_ftm_accounts_click",
            channel = "engagement",
            subFeature = "id_protection",
            partnerContext = "ftm_accounts_details",
            pageParameter = "success",
            actionLabel = "reconnect_account"
        ).publish()
    }

    /**
     * Each call asks for the next 50 items while the server total exceeds what has been requested.
     * For example, with a total of 120, the first call makes pageSize 100 and skip 50, the second
     * makes pageSize 150 and skip 100, and a third call does nothing because 120 is not above 150.
     */
    override fun fetchMoreTransactionsList(index: Int, transactionsListSize: Int) {
        // Load the next page while more transactions are available
        if (totalTransactionCount > pageSize) {
            McLog.d("PageNation", "fetchMoreTransactionsList_bindTransactionsList ${transactionsListSize}")
            this.pageSize += 50
            this.skip += 50
            loadTransactions(this.accountIds, this.skip, 50, this.fromDate,
                this.toDate)
        }
    }

    /**
     * Opens the filter bottom sheet with only this account offered; the chosen filter returns as
     * "transaction_filter_data" and is applied by applyTransactionFilterData.
     */
    override fun filterAccountTransactions(bankAccount: Accounts) {
        val selectedFilterAccountList: ArrayList<Accounts> = ArrayList<Accounts>()
        selectedFilterAccountList.add(bankAccount)
        val bundle = Bundle().apply {
            putString("ftm_filter_trigger_type", FTM_FILTER_NAME)
            putParcelableArrayList(
                "ftm_transactions_accounts_list",
                selectedFilterAccountList
            )
        }
        findNavController().navigate(R.id.filterTransactionsBottomSheet, bundle)
    }

    /**
     * Records the add_more_accounts action and then opens the fast link screen by URI.
     */
    override fun linkMoreAccounts() {
        TransactionMonitoringActionAnalytics(
            pageAction = "pps_ftm_accounts_click",
            channel = "engagement",
            subFeature = "id_protection",
            partnerContext = "ftm_accounts_details",
            pageParameter = "success",
            actionLabel = "add_more_accounts"
        ).publish()
        findNavController().navigate(NavigationUri.URI_TRANSACTION_MONITORING_FAST_LINKS_FRAGMENT.getUri())
    }

}
