/*
 * Holds the state and helpers behind the transaction monitoring dashboard: account lists,
 * transactions grouped by date, active filters, disconnected-account counts and API result flags,
 * all kept in Compose MutableState so screens recompose when they change. Remote data is requested
 * by publishing fetch events that carry a fresh MutableLiveData, which the caller observes for a
 * Bundle. The caller then passes the parsed lists back through the bind methods, which fill the
 * state and may fire analytics. The analytics senders publish events; several read the shared
 * state first, so they depend on the bind and set methods having run. Balance and summary helpers
 * are pure computations over the account lists handed to them.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.theme.ns_grey_700
import com.android.mcafee.theme.ns_primary_color
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.financialtrasactionmonitoring.analytics.FTMCardAnalytics
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringActionAnalytics
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringScreenAnalytics
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsRefreshRequestModel
import com.zenrivio.financialtrasactionmonitoring.data.FtmProviderIconResponse
import com.zenrivio.financialtrasactionmonitoring.data.FtmTransactionRequestModel
import com.zenrivio.financialtrasactionmonitoring.data.Transactions
import com.zenrivio.financialtrasactionmonitoring.data.provider.FtmProviderAccountsRequestModel
import com.zenrivio.financialtrasactionmonitoring.data.provider.ProviderAccount
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmAccountRefreshList
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmAccountsList
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmProviderAccounts
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmProviderIcon
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmTransactionsList
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.BankLinkClickListener
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountSummaryBottomSheetViewModel.AccountsSummaryItem
import com.zenrivio.financialtrasactionmonitoring.util.FTMDateUtility
import com.zenrivio.financialtrasactionmonitoring.util.TransactionCategory
import com.zenrivio.financialtrasactionmonitoring.utils.FTMConstants
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Built by injection with the application and an AppStateManager; the state manager supplies the
 * stored fetch times and the features metadata JSON that decides whether plan-gated accounts
 * appear.
 */
class TransactionMonitoringDashboardViewModel @Inject constructor(
    context: Application, mStateManager: AppStateManager,
) : AndroidViewModel(context) {

    companion object {
        /**
         * Log tag for this view model's debug lines.
         */
        const val TAG = "TransactionMonitoringDashboardViewModel"
    }

    /**
     * Read for ftmAccountsAPIFetchTime, ftmTransactionsAPIFetchTime and featuresMetadata; it is
     * public and can be swapped, and later reads then use the new manager.
     */
    var mStateManager: AppStateManager = mStateManager
    /**
     * Account list for the dashboard; writers go through bankAccountsListValue, which points at
     * the same state object after init.
     */
    lateinit var bankAccountsList: MutableState<List<Accounts>>
    lateinit var bankAccountsListValue: MutableState<List<Accounts>>
    /**
     * Source and alias pair that starts as an empty string; nothing in this class writes it after
     * init.
     */
    private lateinit var transactionDateSource: MutableState<String>
    lateinit var transactionDate: MutableState<String>
    /**
     * Total balance text, starting empty; the balance helpers below return numbers and do not
     * write here.
     */
    lateinit var accountsTotalBalance: MutableState<String>
    private lateinit var accountsTotalBalanceSource: MutableState<String>
    /**
     * Transactions grouped by date for the accounts and transactions views, written by
     * bindAccountsTransactionsList. Unlike most states here it has no "...Value" alias.
     */
    lateinit var sortedTransactionMap: MutableState<Map<String, List<Transactions>>>
    /**
     * Grouped transactions for the summary view, written by bindSummaryTransactionsList; it is
     * kept apart from sortedTransactionMap so each view keeps its own grouping.
     */
    lateinit var sortedSummaryTransactionMap: MutableState<Map<String, List<Transactions>>>
    /**
     * Provider icon responses, aliased by bankProviderIconsValue; this class only creates the
     * state.
     */
    lateinit var bankProviderIconsList: MutableState<List<FtmProviderIconResponse>>
    lateinit var bankProviderIconsValue: MutableState<List<FtmProviderIconResponse>>
    /**
     * Selected dashboard tab, starting at 0; tab indices 0 to 2 match the analytics phases in
     * sendFTMTabSwitchedActionAnalytics.
     */
    private lateinit var selectedTabIndex: MutableState<Int>
    lateinit var selectedTabIndexValue: MutableState<Int>
    /**
     * Filter chips shown to the user; the filter methods below write new lists into the "...Value"
     * alias.
     */
    lateinit var filteredDataModelList: MutableState<List<FilterTransactionModel>>
    lateinit var filteredDataModelListValue: MutableState<List<FilterTransactionModel>>
    /**
     * Last accounts API result text; the value "FAILURE" switches the card call to action in
     * sendCardPromptedEvent.
     */
    private lateinit var accountsApiResponse: MutableState<String>
    lateinit var accountsApiResponseValue: MutableState<String>
    private lateinit var transactionsApiResponse: MutableState<String>
    lateinit var transactionsApiResponseValue: MutableState<String>
    /**
     * Number of disconnected accounts, set by bindDisconnectedAccounts and read by getSummaryData
     * and the disconnected-accounts analytics.
     */
    private lateinit var disconnectedAccount: MutableState<Int>
    lateinit var disconnectedAccountValue: MutableState<Int>
    /**
     * Working list of active filters. setTransactionFilterData replaces this object, and the
     * filter state may then hold the same list instance.
     */
    var filtersList: ArrayList<FilterTransactionModel> = ArrayList()
    var ftmRefreshAllAccountsSuccessStatus = false
    lateinit var applyTransactionList: MutableState<Boolean>
    lateinit var applyTransactionListValue: MutableState<Boolean>
    /**
     * Counts calls to getFTMAccountsRefreshList; each call logs the value before adding one.
     */
    var refreshAccountIntervalCounter = 0
    var allowUpdateProviderAccountsCount = 0

    /**
     * Starts true, so sendFTMSummaryUnableToRefreshScreenAnalytics sends nothing until something
     * writes false.
     */
    lateinit var ftmRefreshAllAccountsSuccess: MutableState<Boolean>
    lateinit var ftmRefreshAllAccountsSuccessValue: MutableState<Boolean>
    private lateinit var pullToRefreshTitle: MutableState<String>
    lateinit var pullToRefreshTitleValue: MutableState<String>
    /**
     * Refresh completion flag, starting false, with the usual alias; nothing in this class changes
     * it after init.
     */
    lateinit var isRefreshDone: MutableState<Boolean>
    lateinit var isRefreshDoneValue: MutableState<Boolean>

    // Each "...Value" state shares the same state object as its source until a setter replaces one of them
    init {
        bankAccountsList = mutableStateOf(arrayListOf())
        bankAccountsListValue = bankAccountsList
        transactionDateSource = mutableStateOf("")
        transactionDate = transactionDateSource
        accountsTotalBalanceSource = mutableStateOf("")
        accountsTotalBalance = accountsTotalBalanceSource
        sortedTransactionMap = mutableStateOf(emptyMap())
        sortedSummaryTransactionMap = mutableStateOf(emptyMap())
        bankProviderIconsList = mutableStateOf(arrayListOf())
        bankProviderIconsValue = bankProviderIconsList
        selectedTabIndex = mutableStateOf(0)
        selectedTabIndexValue = selectedTabIndex
        filteredDataModelList = mutableStateOf(arrayListOf())
        filteredDataModelListValue = filteredDataModelList
        accountsApiResponse = mutableStateOf("")
        accountsApiResponseValue = accountsApiResponse
        transactionsApiResponse = mutableStateOf("")
        transactionsApiResponseValue = transactionsApiResponse
        applyTransactionList = mutableStateOf(false)
        applyTransactionListValue = applyTransactionList
        ftmRefreshAllAccountsSuccess = mutableStateOf(true)
        ftmRefreshAllAccountsSuccessValue = ftmRefreshAllAccountsSuccess
        pullToRefreshTitle = mutableStateOf("")
        pullToRefreshTitleValue = pullToRefreshTitle
        disconnectedAccount = mutableStateOf(0)
        disconnectedAccountValue = disconnectedAccount
        isRefreshDone = mutableStateOf(false)
        isRefreshDoneValue = isRefreshDone
    }

    /**
     * One filter chip. For DATE filters FilterId holds the selected date index as text, and for
     * ACCOUNT filters it holds the account id. Data class equality compares all three fields,
     * which the contains check in updateTransactionFilterData relies on.
     */
    data class FilterTransactionModel(
        var FilterType: FilterType,
        var FilterId: String,
        var filterName: String
    )

    enum class FilterType {
        ACCOUNT,
        DATE
    }

    /**
     * Resolved through the application on each read, so it follows the application's current
     * configuration.
     */
    val resources: Resources
        get() = getApplication<Application>().resources

    /**
     * Only logs; onCleared calls it when the view model is discarded.
     */
    fun cleanup() {
        McLog.d(TAG, "ftmRefreshAllAccounts cleanup")
    }


    override fun onCleared() {
        super.onCleared()
        cleanup()
        McLog.d(TAG, "onCleared called")
    }

    fun sendCardPromptedEvent() {
        // Splits the current accounts by their CONTAINER text; an account whose CONTAINER matches
        // none of the four values is left out of every count.
        val assetAccounts = bankAccountsListValue.value.filter {
            it.CONTAINER == "bank"
        }
        val creditCardAccounts = bankAccountsListValue.value.filter {
            it.CONTAINER == "creditCard"
        }
        val investmentAccounts = bankAccountsListValue.value.filter {
            it.CONTAINER == "investment"
        }
        val loancontainerAccounts = bankAccountsListValue.value.filter {
            it.CONTAINER == "loan"
        }
        // Every card sent below shares this call to action; only the exact text "FAILURE" selects
        // contact support.
        val cta = if (accountsApiResponseValue.value == "FAILURE") {
            "contact_support"
        } else {
            "review_transactions"
        }
        // Bank and credit card cards are always sent, each with its account count as subAction, so
        // a user with 3 bank accounts and no cards gets subAction "3" and "0".
        FTMCardAnalytics(
            phase = "ftm_summary",
            featureName = "financial_transaction_monitoring",
            cardType = "onboarding",
            pageAction = "dashboard",
            pageCategory = "dashboard",
            subAction = assetAccounts.size.toString(),
            cardLabel = "card",
            cardTitle = "null",
            cta = cta,
            cardSubCategory = "bank"
        ).publish()
        FTMCardAnalytics(
            phase = "ftm_summary",
            featureName = "financial_transaction_monitoring",
            cardType = "onboarding",
            pageAction = "dashboard",
            pageCategory = "dashboard",
            subAction = creditCardAccounts.size.toString(),
            cardLabel = "card",
            cardTitle = "null",
            cta = cta,
            cardSubCategory = "credit_card"
        ).publish()
        // Investment and loan cards are sent only when the plan metadata marks an ultimate plan;
        // an empty metadata value from getFeaturesPlanMetaData goes to the same check.
        if (FTMConstants.isFtmUltimatePlan(this.getFeaturesPlanMetaData())) {
            FTMCardAnalytics(
                phase = "ftm_summary",
                featureName = "financial_transaction_monitoring",
                cardType = "onboarding",
                pageAction = "dashboard",
                pageCategory = "dashboard",
                subAction = investmentAccounts.size.toString(),
                cardLabel = "card",
                cardTitle = "null",
                cta = cta,
                cardSubCategory = "investment"
            ).publish()
            FTMCardAnalytics(
                phase = "ftm_summary",
                featureName = "financial_transaction_monitoring",
                cardType = "onboarding",
                pageAction = "dashboard",
                pageCategory = "dashboard",
                subAction = loancontainerAccounts.size.toString(),
                cardLabel = "card",
                cardTitle = "null",
                cta = cta,
                cardSubCategory = "loan"
            ).publish()
        }
    }

    fun sendFTMFactorSeeAllClickActionAnalytics() {
        TransactionMonitoringActionAnalytics(
            "pps_ftm_factor_click",
            category = "engagement",
            ess = "id_protection",
            phase = "ftm_summary",
            statusEvent = "success",
            subAction = "see_all_transactions"
        ).publish()
    }

    fun sendFTMTransactionDetailsActionAnalytics() {
        TransactionMonitoringActionAnalytics(
            "pps_ftm_factor_click",
            category = "engagement",
            ess = "id_protection",
            phase = "ftm_transactions_details",
            statusEvent = "success",
            subAction = "bank_website"
        ).publish()
    }

    /**
     * Maps the tab index to phase and status: 0 is summary, 1 transactions and 2 accounts. Any
     * other index publishes the event with both left as empty strings.
     */
    fun sendFTMTabSwitchedActionAnalytics(index: Int) {
        var phase = ""
        var status = ""
        when (index) {
            0 -> {
                phase = "ftm_summary"
                status = "summary_tab"
            }
            1 -> {
                phase = "ftm_transactions"
                status = "transactions_tab"
            }
            2 -> {
                phase = "ftm_accounts"
                status = "accounts_tab"
            }
        }
        TransactionMonitoringActionAnalytics(
            "pps_ftm_factor_click",
            category = "engagement",
            ess = "id_protection",
            phase = phase,
            statusEvent = "success",
            subAction = status
        ).publish()
    }

    /**
     * Publishes a failure click event; the screen name becomes the phase and the action label the
     * subAction.
     */
    fun sendFTMTabSwitchedFailureActionAnalytics(
        screenName: String, actionLabel: String, errorMessage: String
    ) {
        TransactionMonitoringActionAnalytics(
            "pps_ftm_factor_click",
            category = "engagement",
            ess = "id_protection",
            phase = screenName,
            statusEvent = "failure",
            message = errorMessage,
            subAction = actionLabel
        ).publish()
    }

    /**
     * Each call makes its own LiveData and hands it to the published event, so every caller
     * observes only its own request; the Bundle arrives only if the event's handler posts one.
     */
    fun getFTMAccountsList(): LiveData<Bundle> {
        val responseLiveData = MutableLiveData<Bundle>()
        EventFetchFtmAccountsList(responseLiveData).publish()
        return responseLiveData
    }

    /**
     * Same request pattern as getFTMAccountsList, with the provider id carried in the event.
     */
    fun getFTMProviderIcon(
        providerId: Int
    ): LiveData<Bundle> {

        val responseLiveData = MutableLiveData<Bundle>()
        EventFetchFtmProviderIcon(providerId, responseLiveData).publish()
        return responseLiveData
    }

    /**
     * Requests an account refresh with an empty id list inside the request model. Like the other
     * fetches it returns a new LiveData per call.
     */
    fun getFTMAccountsRefreshList(): LiveData<Bundle> {
        McLog.d(TAG, "getFTMAccountsRefreshList Called :" + refreshAccountIntervalCounter++)
        val responseLiveData = MutableLiveData<Bundle>()
        McLog.d(
            TAG,
            "refresh_provider_accounts_list : " + allowUpdateProviderAccountsCount + " "
        )
        EventFetchFtmAccountRefreshList(
            FtmAccountsRefreshRequestModel(arrayListOf()), responseLiveData
        ).publish()
        return responseLiveData
    }

    /**
     * Paged transaction request: skip is how many to pass over and top how many to return, so the
     * second page of 50 uses skip 50 and top 50. Empty from and to dates are passed through
     * unchanged; getTransactionFromDate and getTransactionToDate build real bounds.
     */
    fun fetchTransactionsList(
        accountIds: ArrayList<String>,
        skipValue: Int = 0,
        topValue: Int = 50,
        fromDate: String = "",
        toDate: String = ""
    ): LiveData<Bundle> {
        McLog.d("PageNation", "skip_value $skipValue:  top_value $topValue")
        val responseLiveData = MutableLiveData<Bundle>()
        EventFetchFtmTransactionsList(
            FtmTransactionRequestModel(
                accountIds = accountIds,
                fromDate = fromDate,
                toDate = toDate,
                skip = skipValue,
                top = topValue
            ), responseLiveData
        ).publish()
        return responseLiveData
    }

    /**
     * Requests provider accounts with an empty list in the request model; the caller observes the
     * returned LiveData.
     */
    fun fetchProviderAccounts(): LiveData<Bundle> {
        val responseLiveData = MutableLiveData<Bundle>()
        EventFetchFtmProviderAccounts(
            FtmProviderAccountsRequestModel(arrayListOf()), responseLiveData
        ).publish()
        return responseLiveData
    }

    /**
     * Groups transactions by their transactionDate text, keeping input order inside each group.
     * The no-transactions screen event fires only when the list is empty and the call comes from
     * the accounts path.
     */
    fun bindTransactionsList(transactions: List<Transactions>, isFromAccount: Boolean = false): Map<String, List<Transactions>> {
        if (transactions.isEmpty() && isFromAccount) {
            sendFTMNoTransactionsScreenAnalytics(
                screenName = "ftm_no_transactions",
                screenType = "transactions",
                cardName = "na"
            )
        }
        // A HashMap is enough here because the map is sorted before it is returned.
        val transactionData: MutableMap<String, MutableList<Transactions>> = HashMap<String, MutableList<Transactions>>()
        for (transactionItem in transactions) {
            // Looks up an existing group; a new list is created for the first transaction of each
            // date.
            var listItems: MutableList<Transactions>? = transactionData[transactionItem.transactionDate]
            if (listItems != null) {
                listItems.add(transactionItem)
            } else {
                listItems = ArrayList()
                listItems.add(transactionItem)
            }
            // Transactions with a null date are never stored, so they vanish from the result.
            // Putting an existing list again just rewrites the same entry.
            transactionItem.transactionDate?.let { transactionData.put(it, listItems) }
        }
        // Newest transaction dates first
        return transactionData.toSortedMap(compareByDescending<String> { it }).toMap()
    }

    /**
     * Sends the transactions screen event; isScreenOrCard goes out as cardType, defaulting to
     * "screen".
     */
    fun sendFTMTransactionsScreenAnalytics(
        cardName: String,
        isScreenOrCard: String = "screen"
    ) {
        TransactionMonitoringScreenAnalytics(
            screenName = "ftm_transactions",
            category = "engagement",
            screenType = "transactions",
            cardName = cardName,
            cardType = isScreenOrCard
        ).publish()
    }

    /**
     * Fires only after a refresh has been recorded as failed, because the flag starts true.
     */
    fun sendFTMSummaryUnableToRefreshScreenAnalytics(
        screenName: String = "ftm_summary",
        category: String = "engagement",
        screenType: String = "summary",
        cardName: String
    ) {
        if (!ftmRefreshAllAccountsSuccessValue.value) {
            TransactionMonitoringScreenAnalytics(
                screenName = screenName,
                category = category,
                screenType = screenType,
                cardName = cardName
            ).publish()
        }
    }

    /**
     * Guarded by the count that bindDisconnectedAccounts writes, so it sends nothing while that
     * count is 0.
     */
    fun sendFTMSummaryDisconnectedAccountsScreenAnalytics(
        screenName: String = "ftm_summary",
        category: String = "engagement",
        screenType: String = "summary",
        cardName: String
    ) {
        if (disconnectedAccountValue.value > 0) {
            TransactionMonitoringScreenAnalytics(
                screenName = screenName,
                category = category,
                screenType = screenType,
                cardName = cardName
            ).publish()
        }
    }

    fun sendFTMNoTransactionsScreenAnalytics(
        screenName: String = "ftm_no_transactions",
        category: String = "engagement",
        screenType: String = "transactions",
        cardName: String
    ) {
        TransactionMonitoringScreenAnalytics(
            screenName = screenName,
            category = category,
            screenType = screenType,
            cardName = cardName
        ).publish()
    }

    /**
     * The "add_more_accounts" card is reported only when either the grouped transactions or the
     * account list is empty; every other card name is always reported.
     */
    fun sendFTMSummaryScreenAnalytics(
        screenName: String = "ftm_summary",
        category: String = "engagement",
        screenType: String = "summary",
        cardName: String,
    ) {
        if (cardName == "add_more_accounts") {
            if (sortedTransactionMap.value.isEmpty() || bankAccountsListValue.value.isEmpty()) {
                TransactionMonitoringScreenAnalytics(
                    screenName = screenName,
                    category = category,
                    screenType = screenType,
                    cardName = cardName
                ).publish()
            }
        } else {
            TransactionMonitoringScreenAnalytics(
                screenName = screenName,
                category = category,
                screenType = screenType,
                cardName = cardName
            ).publish()
        }

    }

    /**
     * Accounts screen event; the screen name is supplied by the caller while the screen type is
     * fixed to "accounts".
     */
    fun sendFTMAccountsScreenAnalytics(
        screenName: String, cardName: String = "na",
        isScreenOrCard: String = "screen"
    ) {
        TransactionMonitoringScreenAnalytics(
            screenName = screenName,
            category = "engagement",
            screenType = "accounts",
            cardName = cardName,
            cardType = isScreenOrCard
        ).publish()
    }

    /**
     * Builds up to four summary rows in a fixed order: cash, credit, then investment and loans for
     * ultimate plans only. A group with no accounts produces no row, so an empty input gives an
     * empty list.
     */
    fun getAccountSummaryData(accountsList: List<Accounts>): List<AccountsSummaryItem> {
        val accountsSummaryItems = mutableListOf<AccountsSummaryItem>()

        val assetAccounts = accountsList.filter { it.CONTAINER == "bank" }
        val creditCardAccounts = accountsList.filter { it.CONTAINER == "creditCard" }
        val investmentAccounts = accountsList.filter { it.CONTAINER == "investment" }
        val loanAccounts = accountsList.filter { it.CONTAINER == "loan" }
        // Running totals per group; the sum uses each account's amount and does not check its
        // currency.
        var registeredAssetsAccount = 0.0
        var registeredCreditAccount = 0.0
        var registeredInvestmentAccount = 0.0
        var registeredLoanAccount = 0.0



        assetAccounts.forEach {
            registeredAssetsAccount = registeredAssetsAccount.plus(it.balance.amount)
        }
        creditCardAccounts.forEach {
            registeredCreditAccount = registeredCreditAccount.plus(it.balance.amount)
        }

        investmentAccounts.forEach {
            registeredInvestmentAccount = registeredInvestmentAccount.plus(it.balance.amount)
        }
        loanAccounts.forEach {
            registeredLoanAccount = registeredLoanAccount.plus(it.balance.amount)
        }

        // Totals are rounded to two decimals before being turned into text: 1234.567 becomes
        // 123456.7, rounds to 123457 and divides back to 1234.57. Trailing zeros are not kept, so
        // 12.5 stays "12.5".
        if (assetAccounts.isNotEmpty()) {
            accountsSummaryItems.add(
                AccountsSummaryItem(
                    name = getApplication<Application>().resources.getString(R.string.ftm_cash),
                    registeredAccounts = assetAccounts.size,
                    totalAmount = "${
                        ((registeredAssetsAccount * 100.0).roundToInt() / 100.0).toString()
                    }",
                    icon = R.drawable.ic_badgeaccountcash,
                    currency = assetAccounts[0].balance.currency
                )
            )
        }

        if (creditCardAccounts.isNotEmpty()) {
            accountsSummaryItems.add(
                AccountsSummaryItem(
                    name = getApplication<Application>().resources.getString(R.string.ftm_credit),
                    registeredAccounts = creditCardAccounts.size,
                    totalAmount = "${
                        ((registeredCreditAccount * 100.0).roundToInt() / 100.0).toString()
                    }",
                    icon = R.drawable.ic_badgeaccountcredit,
                    currency = creditCardAccounts[0].balance.currency
                )
            )
        }

        // Investment and loan rows depend on the plan check even when such accounts exist, so a
        // non-ultimate plan hides them from the summary.
        if (FTMConstants.isFtmUltimatePlan(getFeaturesPlanMetaData())) {
            if (investmentAccounts.isNotEmpty()) {
                accountsSummaryItems.add(
                    AccountsSummaryItem(
                        name = getApplication<Application>().resources
                            .getString(R.string.ftm_investment),
                        registeredAccounts = investmentAccounts.size,
                        totalAmount = "${
                            ((registeredInvestmentAccount * 100.0).roundToInt() / 100.0).toString()
                        }",
                        icon = R.drawable.ic_badgeaccountinvestments,
                        currency = investmentAccounts[0].balance.currency
                    )
                )
            }

            if (loanAccounts.isNotEmpty()) {
                accountsSummaryItems.add(
                    AccountsSummaryItem(
                        name = getApplication<Application>().resources
                            .getString(R.string.ftm_loans),
                        registeredAccounts = loanAccounts.size,
                        totalAmount = "${
                            ((registeredLoanAccount * 100.0).roundToInt() / 100.0).toString()
                        }",
                        icon = R.drawable.ic_badgeaccountloans,
                        currency = loanAccounts[0].balance.currency
                    )
                )
            }
        }

        return accountsSummaryItems
    }

    /**
     * Matches the category name exactly against each category's categoryName. Many categories
     * share an icon, such as fuel and automotive expenses, and any unknown or differently spelled
     * name falls to the miscellaneous icon.
     */
    fun getTransactionCategoryIcon(transactionCategoryName: String): Int {
        return when (transactionCategoryName) {
            TransactionCategory.TRAVEL.categoryName -> {
                R.drawable.ic_travel_category_icon
            }
            TransactionCategory.AUTOMOTIVE_EXPENSES.categoryName -> {
                R.drawable.ic_automative_category_icon
            }
            TransactionCategory.GASOLINE_FUEL.categoryName -> {
                R.drawable.ic_automative_category_icon
            }
            TransactionCategory.ADVERTISING.categoryName -> {
                R.drawable.ic_entertainment_category_icon
            }
            TransactionCategory.BUSINESS_MISCELLANEOUS.categoryName -> {
                R.drawable.ic_business_category_icon
            }
            TransactionCategory.OFFICE_MAINTENANCE.categoryName -> {
                R.drawable.ic_home_category_icon
            }
            TransactionCategory.OFFICE_SUPPLIES.categoryName -> {
                R.drawable.ic_home_category_icon
            }
            TransactionCategory.ONLINE_SERVICES.categoryName -> {
                R.drawable.ic_home_category_icon
            }
            TransactionCategory.POSTAGE_AND_SHIPPING.categoryName -> {
                R.drawable.ic_shopping_category_icon
            }
            TransactionCategory.PAINTING.categoryName -> {
                R.drawable.ic_shopping_category_icon
            }
            TransactionCategory.EDUCATION.categoryName -> {
                R.drawable.ic_educational_category_icon
            }
            TransactionCategory.GROCERIES.categoryName -> {
                R.drawable.ic_shopping_category_icon
            }
            TransactionCategory.RESTAURANTS_DINING.categoryName -> {
                R.drawable.ic_food_category_icon
            }
            TransactionCategory.CHARITABLE_GIVING.categoryName -> {
                R.drawable.ic_giving_category_icon
            }
            TransactionCategory.HEALTHCARE_MEDICAL.categoryName -> {
                R.drawable.ic_healthcare_category_icon
            }
            TransactionCategory.CABLE_SATELLITE_SERVICES.categoryName -> {
                R.drawable.ic_shopping_category_icon
            }
            TransactionCategory.UNCATEGORIZED.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }
            TransactionCategory.HOME_IMPROVEMENT.categoryName -> {
                R.drawable.ic_home_category_icon
            }

            TransactionCategory.LOANS.categoryName -> {
                R.drawable.ic_insurances_category_icon
            }

            TransactionCategory.MORTGAGES.categoryName -> {
                R.drawable.ic_insurances_category_icon
            }

            TransactionCategory.RENT.categoryName -> {
                R.drawable.ic_home_category_icon
            }

            TransactionCategory.TELEPHONE_SERVICES.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.UTILITIES.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.INSURANCE.categoryName -> {
                R.drawable.ic_insurances_category_icon
            }

            TransactionCategory.ATM_CASH_WITHDRAWALS.categoryName -> {
                R.drawable.ic_transfer_category_icon
            }

            TransactionCategory.CHECKS.categoryName -> {
                R.drawable.ic_refund_category_icon
            }

            TransactionCategory.OTHER_BILLS.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.OTHER_EXPENSES.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.SERVICE_CHARGE_FEES.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.WAGES_PAID.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.CHILD_DEPENDENT_EXPENSES.categoryName -> {
                R.drawable.ic_transfer_category_icon
            }

            TransactionCategory.CLOTHING_SHOES.categoryName -> {
                R.drawable.ic_shopping_category_icon
            }

            TransactionCategory.DUES_AND_SUBSCRIPTIONS.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.ELECTRONICS.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.ENTERTAINMENT.categoryName -> {
                R.drawable.ic_entertainment_category_icon
            }

            TransactionCategory.GENERAL_MERCHANDISE.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.GIFTS.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.HOBBIES.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.PERSONAL_CARE.categoryName -> {
                R.drawable.ic_personal_family_tran_category_icon
            }

            TransactionCategory.PETS_PET_CARE.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.TAXES.categoryName -> {
                R.drawable.ic_taxes_category_icon
            }

            TransactionCategory.REFUNDS_ADJUSTMENTS.categoryName -> {
                R.drawable.ic_refund_category_icon
            }

            TransactionCategory.OTHER_INCOME.categoryName -> {
                R.drawable.ic_income_category_icon
            }

            TransactionCategory.REWARDS.categoryName -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

            TransactionCategory.HOME_MAINTENANCE.categoryName -> {
                R.drawable.ic_home_category_icon
            }

            else -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }

        }
    }

    /** Opens the bank's web site from the transaction details (see [BankLinkClickListener]). */
    fun openMerchantInfoLink(ftmBankBaseUrl: String, uriHandler: UriHandler) {
        BankLinkClickListener(this, ftmBankBaseUrl, uriHandler).onBankLinkClick(0)
    }

    /**
     * Stores the accounts and then recounts disconnected ones; that recount may send the
     * disconnected-accounts analytics event.
     */
    fun bindAllBankAccountsList(accounts: List<Accounts>) {
        bankAccountsListValue.value = accounts
        bindDisconnectedAccounts(accounts)
    }

    /**
     * Does nothing when no listener has been set; otherwise it suspends until the listener's
     * refresh returns.
     */
    suspend fun refresh() {
        mRefreshAccountsListener?.doAccountsRefresh()
    }

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    fun setIRefreshAccountListener(iRefreshAccountsListener: IRefreshAccountsListener) {
        this.mRefreshAccountsListener = iRefreshAccountsListener
    }


    /**
     * Implemented by the screen side to run an account refresh from within a coroutine.
     */
    interface IRefreshAccountsListener {
        suspend fun doAccountsRefresh()
    }

    private var mRefreshAccountsListener: IRefreshAccountsListener? = null

    /**
     * Empties the working list in place and puts that same list object back into the filter state.
     */
    fun clearFilterTransactionData() {
        filtersList.clear()
        filteredDataModelListValue.value = filtersList
    }

    /**
     * Rebuilds the filters from the dialog data: the date filter first if a range was chosen, then
     * one account filter per id.
     */
    fun setTransactionFilterData(transactionFilterData: FilterTransactionData) {
        // Starting a new list first means each call replaces all filters rather than adding to them.
        filtersList = ArrayList()
        filteredDataModelListValue.value = filtersList
        if (transactionFilterData.selectedDateRange.isNotEmpty()) {
            var FilterTransactionModel = FilterTransactionModel(
                FilterType.DATE, transactionFilterData.selectedDateIndex.toString(),
                transactionFilterData.selectedDateRange
            )
            filtersList.add(FilterTransactionModel)
        }
        // Ids and names are paired by position in their sets' insertion order, so accountnames
        // must have at least as many entries as accountIds; elementAt throws otherwise.
        for (i in transactionFilterData.accountIds.indices) {
            var FilterTransactionModel = FilterTransactionModel(
                FilterType.ACCOUNT, transactionFilterData.accountIds.elementAt(i),
                transactionFilterData.accountnames.elementAt(i)
            )
            filtersList.add(FilterTransactionModel)
        }
        filteredDataModelListValue.value = filtersList
    }

    /**
     * Acts only when the exact item, with all fields equal, is in the list. The state receives a
     * new list without every entry sharing filterItem's FilterId, while the returned working list
     * loses only the element at itemIndex.
     */
    fun updateTransactionFilterData(
        itemIndex: Int, filterItem:
        FilterTransactionModel
    ): ArrayList<FilterTransactionModel> {
        if (filtersList.contains(filterItem)) {
            val oldList = filtersList
            val newList = arrayListOf<FilterTransactionModel>()
            oldList.forEachIndexed { _, item ->
                if (item.FilterId != filterItem.FilterId) {
                    newList.add(item)
                }
            }
            filteredDataModelListValue.value = newList
            // The caller must pass the index of filterItem in filtersList, since removeAt trusts
            // it and throws for an index out of range.
            filtersList.removeAt(itemIndex)
        }

        return filtersList
    }

    /**
     * Pairs a date text with its transactions.
     */
    data class FTMDataModel(
        var transactionDate: String,
        var transactionsList: List<Transactions>
    )

    /**
     * Filter choices from the dialog; ids and names are parallel LinkedHashSets whose iteration
     * order keeps the pairing.
     */
    data class FilterTransactionData(
        var accountIds: LinkedHashSet<String>,
        var accountnames: LinkedHashSet<String>,
        var selectedDateRange: String,
        var selectedDateIndex: Int
    )

    /**
     * Summary card content with an icon resource and texts, all defaulting to empty or 0.
     */
    data class FinancialSummaryData(
        var icon: Int = 0,
        var title: String = "",
        var description: String = ""
    )

    /**
     * Always returns one card whose title formats the current disconnected count into a string
     * resource, using the passed context for resources.
     */
    fun getSummaryData(context: Context): List<FinancialSummaryData> {
        return listOf(
            FinancialSummaryData(
                icon = R.drawable.ic_illo0010_3,
                title = String.format(
                    context.resources.getString(R.string.disconnected_accounts_found),
                    disconnectedAccountValue.value
                ),
                description = context.resources.getString(R.string.disconnected_accounts_found_text)
            )
        )
    }

    /**
     * Accounts-path binding, so an empty list also sends the no-transactions screen event.
     */
    fun bindAccountsTransactionsList(transactions: List<Transactions>) {
        sortedTransactionMap.value = bindTransactionsList(transactions, isFromAccount = true)
    }

    /**
     * Summary-path binding; an empty list sends no event here.
     */
    fun bindSummaryTransactionsList(transactions: List<Transactions>) {
        sortedSummaryTransactionMap.value = bindTransactionsList(transactions)
    }

    /**
     * Maps the filter index to a start date: 0 is 7 days ago, 1 is 30, 2 is 60, 3 is 90, and any
     * other index falls back to 30.
     */
    fun getTransactionFromDate(daysAgoIndex: Int): String {
        return when (daysAgoIndex) {
            0 -> {
                FTMDateUtility.daysAgo(7)
            }
            1 -> {
                FTMDateUtility.daysAgo(30)
            }
            2 -> {
                FTMDateUtility.daysAgo(60)
            }
            3 -> {
                FTMDateUtility.daysAgo(90)
            }
            else -> FTMDateUtility.daysAgo(30)
        }
    }

    /**
     * Today's date in the same format as the from-dates.
     */
    fun getTransactionToDate(): String {
        return FTMDateUtility.daysAgo(0)
    }

    /**
     * Assets are bank plus investment balances, summed without rounding: a bank account of 100.0
     * and an investment of 50.5 give 150.5, while credit card and loan accounts add nothing.
     */
    fun setAssetsBalance(accounts: List<Accounts>): Double {
        val assetAccounts = accounts.filter { it.CONTAINER == "bank" }
        val investmentAccounts = accounts.filter { it.CONTAINER == "investment" }
        var assetsBalance = 0.0
        assetAccounts.forEach {
            assetsBalance += it.balance.amount
        }
        investmentAccounts.forEach {
            assetsBalance += it.balance.amount
        }
        return assetsBalance
    }

    /**
     * Liabilities are credit card plus loan balances, summed as stored, so their sign follows the
     * amounts the accounts carry.
     */
    fun setLiabilitiesBalance(accounts: List<Accounts>): Double {
        val creditCardAccounts = accounts.filter { it.CONTAINER == "creditCard" }
        val loanAccounts = accounts.filter { it.CONTAINER == "loan" }
        var liabilitiesBalance = 0.0
        creditCardAccounts.forEach {
            liabilitiesBalance += it.balance.amount
        }
        loanAccounts.forEach {
            liabilitiesBalance += it.balance.amount
        }
        return liabilitiesBalance
    }

    /**
     * Relative time since the stored accounts fetch time.
     */
    fun getLastAccountsUpdatedTime(): String {
        return FTMDateUtility.getTimeDifference(
            getApplication<Application>(),
            mStateManager.ftmAccountsAPIFetchTime
        )
    }

    /**
     * The transactions view and the summary view both read the transactions fetch time, only with
     * different date patterns.
     */
    fun getLastTransactionUpdatedTime(): String {
        return FTMDateUtility.getMonthYearDateTime(
            "MMM dd, yyyy hh:mm a",
            mStateManager.ftmTransactionsAPIFetchTime
        )
    }

    fun getLastSummaryUpdatedTime(): String {
        return FTMDateUtility.getMonthYearDateTime(
            "MMM dd, yyyy ; hh:mm a",
            mStateManager.ftmTransactionsAPIFetchTime
        )
    }

    fun setTransactionDate(date: String): String {
        return FTMDateUtility.getMonthYearDateFromZuluTime(date)
    }

    /**
     * A disconnected account shows the reconnect text; otherwise the first dataset entry's
     * lastUpdated becomes a relative time, and an empty dataset gives an empty string.
     */
    fun getRefreshTime(accounts: Accounts): String {
        var refreshTime = ""
        try {
            refreshTime = if (isAccountDisConnected(accounts)) {
                resources.getString(R.string.account_reconnect_text)
            } else if (accounts.dataset.isNotEmpty()) {
                FTMDateUtility.getAccountTimeDifference(
                    getApplication<Application>(),
                    accounts.dataset[0].lastUpdated
                )
            } else {
                ""
            }
        } catch (e: Exception) {
            // Any exception while formatting is logged, and the method then returns the empty
            // string it started with.
            McLog.d(TAG, e.message.toString())
        }
        return refreshTime
    }

    /**
     * Uses the same disconnected test as getRefreshTime, so the reconnect text and the primary
     * color always appear together.
     */
    fun getRefreshTimeColor(accounts: Accounts): Color {
        return if (isAccountDisConnected(accounts)) ns_primary_color else ns_grey_700
    }

    // Only the first dataset entry decides whether the account is disconnected
    fun isAccountDisConnected(accounts: Accounts): Boolean {
        // Returns from inside the loop on its first pass, so an empty dataset reaches the final
        // false.
        accounts.dataset.forEach {
            return when (it.additionalStatus) {
                "CONSENT_REVOKED",
                "CONSENT_REQUIRED",
                "INCORRECT_CREDENTIALS",
                "CONSENT_EXPIRED",
                "INCORRECT_OAUTH_TOKEN",
                "NEW_AUTHENTICATION_REQUIRED" -> true
                else -> false
            }
        }
        return false
    }

    /**
     * Writes through the alias, which is the same state object as accountsApiResponse unless one
     * has been replaced.
     */
    fun setAccountsApiResponse(apiResult: String) {
        accountsApiResponseValue.value = apiResult
    }

    fun setTransactionsApiResponse(apiResult: String) {
        transactionsApiResponseValue.value = apiResult
    }

    /**
     * Example: a SUCCESS account with AVAILABLE_DATA_RETRIEVED, a SUCCESS account with an empty
     * dataset and a FAILED account give 2.
     */
    fun updateRefreshAccountsUpdated(providerAccounts: ArrayList<ProviderAccount>): Int {
        val providerAccountList = providerAccounts.filter {
            // Counts provider accounts that are not fully retrieved. Because of ||, the first
            // dataset entry is read only when status is "SUCCESS", and an empty dataset counts as
            // not retrieved.
            it.status != "SUCCESS" || it.dataset.firstOrNull()?.additionalStatus != "AVAILABLE_DATA_RETRIEVED"
        }
        McLog.d(TAG, "providerAccountList : " + providerAccountList.size)
        return providerAccountList.size
    }


    /**
     * Parses the stored features JSON and returns the nested config value. Any exception, such as
     * bad JSON or a missing level, leaves the empty string.
     */
    fun getFeaturesPlanMetaData(): String {
        var value = ""
        try {
            val featuresPlanMetadata = Gson().fromJson(
                mStateManager.featuresMetadata, FeaturesPlanMetadata::class.java
            )
            value = featuresPlanMetadata.planMetadata.financialTransactionMonitoring.ftmConfig

        } catch (ex: Exception) {
        }
        return value
    }

    /**
     * Recounts from scratch on each call, so the stored count always reflects only the latest list
     * passed in.
     */
    fun bindDisconnectedAccounts(accounts: List<Accounts>) {
        val uniqueDisconnedAccounts = arrayListOf<Accounts>()

        accounts.forEach {
            // Reads the first dataset entry, and an account with an empty dataset is not counted.
            // This status set differs from
            // isAccountDisConnected: CONSENT_EXPIRED is not counted here.
            if (it.dataset.firstOrNull()?.additionalStatus == "INCORRECT_CREDENTIALS" || it.dataset.firstOrNull()?.additionalStatus == "NEW_AUTHENTICATION_REQUIRED" || it.dataset.firstOrNull()?.additionalStatus == "CONSENT_REQUIRED" || it.dataset.firstOrNull()?.additionalStatus == "CONSENT_REVOKED" || it.dataset.firstOrNull()?.additionalStatus == "INCORRECT_OAUTH_TOKEN") {
                uniqueDisconnedAccounts.add(it)
            }
        }
        // The count is stored before the event is sent, because the analytics method checks this
        // state before publishing.
        disconnectedAccountValue.value = uniqueDisconnedAccounts.size
        if (disconnectedAccountValue.value > 0) sendFTMSummaryDisconnectedAccountsScreenAnalytics(
            cardName = "disconnected_accounts"
        )
    }
}
