/*
 * Holds the Compose state behind an account detail screen: transactions grouped by date, the bank
 * accounts, provider icons and the active filter chips. Each fetch method builds an event holding
 * a new MutableLiveData, publishes it through Command and returns that same LiveData for the
 * caller to observe. Filter chips live in two places: selectFiltersList, an ArrayList edited in
 * place, and selectFilteredDataModelListValue, a Compose state that receives a snapshot after each
 * change. Date helpers turn a filter index into from and to dates through FTMDateUtility, and
 * mStateManager supplies the last fetch time.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.financialtrasactionmonitoring.analytics.TransactionMonitoringScreenAnalytics
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.FtmProviderIconResponse
import com.zenrivio.financialtrasactionmonitoring.data.FtmTransactionRequestModel
import com.zenrivio.financialtrasactionmonitoring.data.Transactions
import com.zenrivio.financialtrasactionmonitoring.event.EventDeleteFtmAccount
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmAccountsList
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmTransactionsList
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.util.FTMDateUtility
import com.zenrivio.financialtrasactionmonitoring.util.TransactionCategory.*

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * Built by the injector; the Application is passed to AndroidViewModel so getApplication() can
 * later supply a context for time formatting.
 */
class AccountDetailViewModel @Inject constructor(
    context: Application,
    var mStateManager: AppStateManager
) : AndroidViewModel(context) {

    /**
     * Keys are transactionDate strings ordered newest first; this is the state the screen reads
     * after bindAccountsTransactionsList.
     */
    var sortedTransactionMap = mutableStateOf(mapOf<String, List<Transactions>>())
    var bankAccountsList = mutableStateOf<List<Accounts>>(ArrayList())
    /**
     * Refers to the same MutableState object as bankAccountsList, so a write through either name
     * is seen through both.
     */
    var bankAccountsListValue = bankAccountsList
    private var transactionsList = mutableStateOf<List<Transactions>>(ArrayList())
    /**
     * Same object as transactionsList; bindTransactionsList writes the unsorted input here.
     */
    private var transactionsListValue = transactionsList
    var bankProviderIconsList = mutableStateOf(FtmProviderIconResponse())
    /**
     * Same object as bankProviderIconsList.
     */
    var bankProviderIconsValue = bankProviderIconsList

    /* Groups the transactions by date and stores them sorted in descending date order */
    fun bindAccountsTransactionsList(transactions: List<Transactions>) {
        sortedTransactionMap.value = bindTransactionsList(transactions)
    }

    /**
     * Returns the grouped map without touching sortedTransactionMap, so it can also be called on
     * its own; it still overwrites transactionsList as a side effect.
     */
    fun bindTransactionsList(transactions: List<Transactions>): Map<String, List<Transactions>> {
        transactionsListValue.value = transactions
        val sorted = HashMap<String, ArrayList<Transactions>>()
        // Within each date group, transactions keep their input order because they are appended as
        // met.
        for (accountTransactions in transactions) {
            var list = sorted[accountTransactions.transactionDate]
            if (list != null) {
                list.add(accountTransactions)
            } else {
                list = ArrayList()
                list.add(accountTransactions)
            }
            // A transaction whose transactionDate is null is dropped: the list made for it is
            // never stored, since let skips the put.
            accountTransactions.transactionDate?.let { sorted.put(it, list) }
        }
        // Keys are compared as plain strings, so dates sort by time only when the text is laid out
        // most significant part first; keys "b", "a", "c" come out as c, b, a. The final toMap
        // keeps that order.
        return sorted.toSortedMap(compareByDescending<String> { it }).toMap()
    }

    /* Requests the accounts list; the result is posted to the returned LiveData */
    fun getFTMAccountsList(): LiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        val command = EventFetchFtmAccountsList(bundle)
        Command.publish(command)
        return bundle
    }

    /**
     * Paging is by offset: skipValue entries are passed over and at most topValue returned, so the
     * default call asks for the first 50; the third page of 50 uses skipValue 100. Empty date
     * strings are passed on unchanged.
     */
    fun getFTMTransactionsList(
        accountIds: ArrayList<String>, skipValue: Int = 0, topValue: Int = 50,
        fromDate: String = "", toDate: String = ""
    ): LiveData<Bundle> {
        McLog.d(
            "PageNation",
            "skip_value " + skipValue + ":  top_value " + topValue
        )
        val bundle = MutableLiveData<Bundle>()
        val transactionRequestModel = FtmTransactionRequestModel(
            accountIds = accountIds,
            fromDate = fromDate,
            toDate = toDate,
            skip = skipValue,
            top = topValue
        )
        // The request model and the LiveData travel together in one event; the LiveData returned
        // below is the one inside it.
        val command = EventFetchFtmTransactionsList(transactionRequestModel, bundle)
        Command.publish(command)
        return bundle
    }

    /**
     * Same publish-and-return pattern as the fetch methods, keyed by a single account id.
     */
    fun deleteBankAccount(accountId: String): LiveData<Bundle> {
        val bundle = MutableLiveData<Bundle>()
        val command = EventDeleteFtmAccount(accountId, bundle)
        Command.publish(command)
        return bundle
    }

    /**
     * Converts a Zulu time string to the month-year form made by FTMDateUtility; it returns a
     * value and stores nothing.
     */
    fun setTransactionDate(date: String): String {
        return FTMDateUtility.getMonthYearDateFromZuluTime(date)
    }

    /**
     * Sums only transactions whose baseType is exactly "DEBIT"; each one must carry a non-null
     * nested amount, or the !! throws.
     */
    fun getDebitsValue(transactions: List<Transactions>): String {
        var debitsValue: Double = 0.00
        for (amount in transactions) {
            if (amount.baseType == "DEBIT") {
                debitsValue =
                    debitsValue.plus(amount.amount?.amount!!)
            }
        }
        // Rounds to two decimals through an integer count of hundredths: 10.126 becomes 1012.6,
        // then 1013, then 10.13. Double.toString drops trailing zeros, so 10.1 prints as "10.1"
        // and an empty list gives "0.0".
        debitsValue = (debitsValue * 100.0).roundToInt() / 100.0
        return debitsValue.toString()
    }

    /**
     * Working copy of the chips; methods below edit it in place and then publish a snapshot to the
     * state below.
     */
    var selectFiltersList: ArrayList<AccountFilterTransactionModel> = ArrayList()
    var selectFilteredDataModelListValue = mutableStateOf<List<AccountFilterTransactionModel>>(ArrayList())
    /**
     * Same MutableState object as selectFilteredDataModelListValue.
     */
    var selectFilteredDataModelList = selectFilteredDataModelListValue

    // gives us the Transaction icon by its category name
    fun getTransactionCategoryIcon(transactionCategoryName: String): Int {
        // Matching is an exact string comparison against each category's categoryName. Many
        // categories share one drawable, and any unmatched name falls to the else branch, which
        // yields the same icon as UNCATEGORIZED.
        return when (transactionCategoryName) {
            TRAVEL.categoryName ->
                R.drawable.ic_travel_category_icon
            AUTOMOTIVE_EXPENSES.categoryName ->
                R.drawable.ic_automative_category_icon
            GASOLINE_FUEL.categoryName ->
                R.drawable.ic_automative_category_icon
            ADVERTISING.categoryName ->
                R.drawable.ic_entertainment_category_icon
            BUSINESS_MISCELLANEOUS.categoryName ->
                R.drawable.ic_business_category_icon
            OFFICE_MAINTENANCE.categoryName ->
                R.drawable.ic_home_category_icon
            OFFICE_SUPPLIES.categoryName ->
                R.drawable.ic_home_category_icon
            ONLINE_SERVICES.categoryName ->
                R.drawable.ic_home_category_icon
            POSTAGE_AND_SHIPPING.categoryName ->
                R.drawable.ic_shopping_category_icon
            PAINTING.categoryName ->
                R.drawable.ic_shopping_category_icon
            EDUCATION.categoryName ->
                R.drawable.ic_educational_category_icon
            GROCERIES.categoryName ->
                R.drawable.ic_shopping_category_icon
            RESTAURANTS_DINING.categoryName ->
                R.drawable.ic_food_category_icon
            CHARITABLE_GIVING.categoryName ->
                R.drawable.ic_giving_category_icon
            HEALTHCARE_MEDICAL.categoryName ->
                R.drawable.ic_healthcare_category_icon
            CABLE_SATELLITE_SERVICES.categoryName ->
                R.drawable.ic_shopping_category_icon
            UNCATEGORIZED.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            HOME_IMPROVEMENT.categoryName ->
                R.drawable.ic_home_category_icon
            LOANS.categoryName ->
                R.drawable.ic_insurances_category_icon
            MORTGAGES.categoryName ->
                R.drawable.ic_insurances_category_icon
            RENT.categoryName ->
                R.drawable.ic_home_category_icon
            TELEPHONE_SERVICES.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            UTILITIES.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            INSURANCE.categoryName ->
                R.drawable.ic_insurances_category_icon
            ATM_CASH_WITHDRAWALS.categoryName ->
                R.drawable.ic_transfer_category_icon
            CHECKS.categoryName ->
                R.drawable.ic_refund_category_icon
            OTHER_BILLS.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            OTHER_EXPENSES.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            SERVICE_CHARGE_FEES.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            WAGES_PAID.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            CHILD_DEPENDENT_EXPENSES.categoryName ->
                R.drawable.ic_transfer_category_icon
            CLOTHING_SHOES.categoryName ->
                R.drawable.ic_shopping_category_icon
            DUES_AND_SUBSCRIPTIONS.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            ELECTRONICS.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            ENTERTAINMENT.categoryName ->
                R.drawable.ic_entertainment_category_icon
            GENERAL_MERCHANDISE.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            GIFTS.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            HOBBIES.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            PERSONAL_CARE.categoryName ->
                R.drawable.ic_personal_family_tran_category_icon
            PETS_PET_CARE.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            TAXES.categoryName ->
                R.drawable.ic_taxes_category_icon
            REFUNDS_ADJUSTMENTS.categoryName ->
                R.drawable.ic_refund_category_icon
            OTHER_INCOME.categoryName ->
                R.drawable.ic_income_category_icon
            REWARDS.categoryName ->
                R.drawable.ic_miscellaneous_tran_category_icon
            else -> {
                R.drawable.ic_miscellaneous_tran_category_icon
            }
        }
    }

    fun setTransactionFilterData(transactionFilterData: AccountFilterTransactionData) {
        selectFiltersList.clear()
        // Publishes the cleared list before rebuilding it. Each publish is a copy of the list, so
        // observers see every change.
        selectFilteredDataModelListValue.value = ArrayList(selectFiltersList)
        // A date chip is added only for a non-empty range, and its FilterId holds the selected
        // index as text.
        if (transactionFilterData.selectedDateRange.isNotEmpty()) {
            selectFiltersList.add(
                AccountFilterTransactionModel(
                    FilterType = AccountFilterType.DATE,
                    FilterId = transactionFilterData.selectedDateIndex.toString(),
                    filterName = transactionFilterData.selectedDateRange
                )
            )
        }
        // Ids and names are paired by position in the two insertion-ordered sets, so accountnames
        // must hold at least as many entries as accountIds or elementAt throws.
        for (index in 0 until transactionFilterData.accountIds.size) {
            selectFiltersList.add(
                AccountFilterTransactionModel(
                    FilterType = AccountFilterType.ACCOUNT,
                    FilterId = transactionFilterData.accountIds.elementAt(index),
                    filterName = transactionFilterData.accountnames.elementAt(index)
                )
            )
        }
        // A fresh ArrayList is published so the state's value changes even though
        // selectFiltersList is the same object.
        selectFilteredDataModelListValue.value = ArrayList(selectFiltersList)
    }

    fun clearFilterTransactionData() {
        selectFiltersList.clear()
        // Publishes an empty snapshot so observers drop every chip.
        selectFilteredDataModelListValue.value = ArrayList(selectFiltersList)
    }
    fun getTransactionFromDate(daysAgoIndex: Int): String {
        // Indexes 0 to 3 map to 7, 30, 60 and 90 days back; any other index, negative ones
        // included, falls back to 30, the same as index 1.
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
            else -> {
                FTMDateUtility.daysAgo(30)
            }
        }
    }

    fun getTransactionToDate(): String {          // Todate is always zero
        return FTMDateUtility.daysAgo(0)
    }
    fun getTransactionUpdatedTime(): String {
        // Measures against the fetch time held in mStateManager, so the result changes only when
        // that stored time is updated.
        return FTMDateUtility.getTimeDifference(getApplication(), mStateManager.ftmTransactionsAPIFetchTime)
    }
    fun updateTransactionFilterData(
        itemIndex: Int,
        filterItem: AccountFilterTransactionModel
    ): ArrayList<AccountFilterTransactionModel> {
        // contains uses data class equality, so type, id and name must all match.
        if (selectFiltersList.contains(filterItem)) {
            // The published list drops every chip whose FilterId equals the removed one, while
            // selectFiltersList loses only the entry at itemIndex, which must be a valid index
            // into it.
            val reviewFilter = selectFiltersList.filter { reviewDataModel ->
                reviewDataModel.FilterId != filterItem.FilterId
            }
            selectFilteredDataModelListValue.value = reviewFilter
            selectFiltersList.removeAt(itemIndex)
        }
        // Returns the live working list, not a snapshot, so a caller changing it changes the view
        // model's filters too.
        return selectFiltersList
    }

    /**
     * Equality covers all three fields, which updateTransactionFilterData relies on when it checks
     * membership.
     */
    data class AccountFilterTransactionModel(
        var FilterType: AccountFilterType,
        var FilterId: String,
        var filterName: String
    )

    /**
     * accountIds and accountnames are read side by side by position, and selectedDateIndex uses
     * the same numbering as getTransactionFromDate.
     */
    data class AccountFilterTransactionData(
        var accountIds: LinkedHashSet<String>,
        var accountnames: LinkedHashSet<String>,
        var selectedDateRange: String,
        var selectedDateIndex: Int,
    )
    /**
     * Marks whether a chip came from the date range or from an account selection.
     */
    enum class AccountFilterType {
        ACCOUNT,
        DATE
    }
    /**
     * Feature, screen and section names are fixed; only the card name varies between calls, and
     * the event is sent at once through publish.
     */
    fun sendFTMTransactionsScreenAnalytics(cardName: String) {
        TransactionMonitoringScreenAnalytics(
            ftmFeature = "engagement",
            screenName = "ftm_transactions",
            screenSectionName = "transactions",
            cardName = cardName
        ).publish()
    }
}
