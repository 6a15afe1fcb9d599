/*
 * Drives the financial transaction monitoring screens and events under Robolectric against a
 * CloudStandIn server that setUp seeds with two accounts and three transactions. Screen tests open
 * the monitoring navigation graph through MainScreens and take the dashboard view model from the
 * host activity. They then poll with settle until the asynchronous loads land. Event tests publish
 * an event carrying a MutableLiveData and read the Bundle that reply returns. Assertions check
 * both the laid-out texts the user sees and the server's store, so the seed fixes every expected
 * count, date and amount below.
 */
package com.zenrivio.financialtrasactionmonitoring

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.ui.MainScreens
import com.zenrivio.financialtrasactionmonitoring.data.FtmTransactionRequestModel
import com.zenrivio.financialtrasactionmonitoring.event.EventDeleteFtmAccount
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmTransactionsList
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.UnenrollTransactionMonitoringBottomSheet
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringAllAccountsListViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel
import com.zenrivio.financialtrasactionmonitoring.utils.FTMConstants
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import java.time.Duration

/**
 * Financial transaction monitoring as the app runs it: its screens in BaseActivity's navigation,
 * their events answered by the FTM actions against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionMonitoringTest {

    /**
     * Started with the test instance; setUp resets it so each test begins from the same store
     * contents.
     */
    private val server = CloudStandIn.start()

    @Before
    fun setUp() {
        // Clearing first drops entries and requests left by an earlier test, since the store is
        // written directly below.
        server.reset()
        // Account 11 has its data retrieved while account 12 reports INCORRECT_CREDENTIALS, which
        // is why the dashboard counts exactly one disconnected account.
        server.store()["ftm/accounts"] = JSONArray()
            .put(account(11, "bank", "Checking", 120.5, "AVAILABLE_DATA_RETRIEVED"))
            .put(account(12, "creditCard", "Card", 30.0, "INCORRECT_CREDENTIALS")).toString()
        // Two transactions for account 11 and one for account 12, each on a different day, so date
        // order newest first is Dec 12 (id 2), Dec 11 (id 3), Dec 10 (id 1).
        server.store()["ftm/transactions"] = JSONArray()
            .put(transaction(1, 11, "2026-12-10")).put(transaction(2, 11, "2026-12-12"))
            .put(transaction(3, 12, "2026-12-11")).toString()
    }

    /**
     * Builds one account object whose providerAccountId is 900 plus id, so account 11 gets 911,
     * the number in the refresh record the last test waits for; its single dataset entry carries
     * the status.
     */
    private fun account(id: Int, container: String, name: String, balance: Double, status: String) = JSONObject()
        .put("id", id).put("CONTAINER", container).put("providerId", "16441").put("providerAccountId", 900 + id)
        .put("providerName", "Dag Site").put("accountName", name)
        .put("balance", JSONObject().put("amount", balance).put("currency", "USD"))
        .put("dataset", JSONArray().put(JSONObject().put("name", "BASIC_AGG_DATA").put("additionalStatus", status)))

    /**
     * The amount is 10 times the id, giving $10.00, $20.00 and $30.00 for ids 1 to 3, always as a
     * DEBIT in USD.
     */
    private fun transaction(id: Int, accountId: Int, date: String) = JSONObject()
        .put("id", id).put("accountId", accountId).put("transactionDate", date).put("baseType", "DEBIT")
        .put("amount", JSONObject().put("amount", 10.0 * id).put("currency", "USD"))

    /**
     * Polls [until] for at most 10 s, draining the main looper every 20 ms; on timeout it returns
     * quietly and leaves the caller's assertion to fail.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last drain runs whatever the work that made the condition true posted behind it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives [publish] a fresh LiveData and waits for the action to post its result Bundle; the !!
     * fails the test if none arrives before settle's deadline.
     */
    private fun reply(publish: (MutableLiveData<Bundle>) -> Unit): Bundle {
        val data = MutableLiveData<Bundle>()
        publish(data)
        settle { data.value != null }
        return data.value!!
    }

    /** Opens the monitoring graph (its introduction), then on to its dashboard; returns the screen and its view model. */
    private fun openDashboard(): Pair<MainScreens, TransactionMonitoringDashboardViewModel> {
        val screen = MainScreens.open(R.id.financial_transaction_monitoring_nav_graph)
        // The graph starts at its introduction, so the dashboard is reached by an explicit
        // navigation and an idle.
        screen.navController.navigate(R.id.transactionMonitoringDashboardFragment)
        MainScreens.idle()
        // Taken from the activity's ViewModelProvider, so this is the activity-scoped instance.
        return screen to ViewModelProvider(screen.fragment.requireActivity())[TransactionMonitoringDashboardViewModel::class.java]
    }

    /** The texts of [screen] after a layout pass, which the host makes for no window it keeps invisible (lazy rows). */
    private fun laidOutTexts(screen: MainScreens): List<String> {
        // Walks the tree depth-first and forces measure and layout only on Compose roots, the
        // views implementing ViewRootForTest; other groups are only descended into.
        fun layOut(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            else if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        // Idling first applies pending compositions before the forced layout, so lazily built rows
        // exist when the texts are read.
        MainScreens.idle()
        layOut(screen.fragment.requireView())
        return screen.texts()
    }

    @Test
    fun dashboardShowsTheLinkedAccountsTheirSummaryAndTransactions() {
        val (screen, viewModel) = openDashboard()
        // Waits until the date groups hold three transactions in all, the seeded total.
        settle { viewModel.sortedSummaryTransactionMap.value.values.sumOf { it.size } == 3 }

        assertEquals(listOf("Checking", "Card"), viewModel.bankAccountsListValue.value.map { it.accountName })
        // Date keys come out newest first.
        assertEquals(listOf("2026-12-12", "2026-12-11", "2026-12-10"), viewModel.sortedSummaryTransactionMap.value.keys.toList())
        // the summary tab: one row per account kind, and the card account needs its credentials again
        assertEquals(listOf("Cash", "Credit"), viewModel.getAccountSummaryData(viewModel.bankAccountsListValue.value).map { it.name })
        // Only account 12 has INCORRECT_CREDENTIALS, hence one.
        assertEquals(1, viewModel.disconnectedAccountValue.value)
        // $120.50 is the Checking account's 120.5 USD balance.
        assertTrue(laidOutTexts(screen).containsAll(listOf("Summary", "Transactions", "Accounts", "1 disconnected accounts found", "$120.50")))
        // the transactions tab: amounts read as on the details screen
        screen.click("Transactions")
        // The amounts of transactions 2, 3 and 1, whose ids times 10 give 20, 30 and 10.
        assertTrue(laidOutTexts(screen).containsAll(listOf("$20.00", "$30.00", "$10.00")))
    }

    @Test
    fun transactionDatesShowTheirOwnDayWestOfUtc() {
        // The default zone is JVM-wide, so it is saved here and restored in finally, keeping it
        // from leaking into later tests.
        val zone = TimeZone.getDefault()
        // New York is behind UTC, so a date read as UTC midnight and shown in local time would
        // land on the day before; the texts must still show each seeded day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val (screen, viewModel) = openDashboard()
            settle { viewModel.sortedSummaryTransactionMap.value.values.sumOf { it.size } == 3 }

            screen.click("Transactions")
            assertTrue(laidOutTexts(screen).containsAll(listOf("Dec 12, 2026", "Dec 11, 2026", "Dec 10, 2026")))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** The turn-off sheet showing on [screen], or null once it is closed. */
    private fun sheet(screen: MainScreens) = screen.fragment.parentFragmentManager.fragments
        .filterIsInstance<UnenrollTransactionMonitoringBottomSheet>().singleOrNull()

    @Test
    fun turnOffSheetUnlinksEveryAccountAndKeepMonitoringKeepsThem() {
        // The sheet is a navigation destination inside the monitoring graph.
        val screen = MainScreens.open(R.id.financial_transaction_monitoring_nav_graph)
        screen.navController.navigate(R.id.unenrollTransactionMonitoringBottomSheet)
        MainScreens.idle()
        // Keep monitoring closes the sheet and leaves the backend untouched, so both accounts
        // remain.
        screen.click("Keep monitoring", sheet(screen)!!.requireView())
        assertNull(sheet(screen))
        assertEquals(2, JSONArray(server.store()["ftm/accounts"]).length())

        screen.navController.navigate(R.id.unenrollTransactionMonitoringBottomSheet)
        MainScreens.idle()
        // Turning off unlinks asynchronously; settle waits until the stored account list is empty.
        screen.click("Turn off", sheet(screen)!!.requireView())
        settle { JSONArray(server.store()["ftm/accounts"]).length() == 0 }
        assertEquals(0, JSONArray(server.store()["ftm/accounts"]).length())
    }

    @Test
    fun transactionsComePageByPageForTheChosenAccountsAndTheFetchTimeIsKept() {
        // Asks only for account 11 over December.
        val page = reply {
            EventFetchFtmTransactionsList(FtmTransactionRequestModel(arrayListOf("11"), "2026-12-01", "2026-12-31", 1, 50), it).publish()
        }
        assertEquals("SUCCESS", page.getString("status"))
        val response = JSONObject(page.getString("response")!!)
        // Account 11 has two transactions in total, yet this page holds one, the one with id 1.
        assertEquals(2, response.getInt("total_count"))
        assertEquals(1, response.getJSONArray("transactions").length())
        assertEquals(1, response.getJSONArray("transactions").getJSONObject(0).getInt("id"))
        // Any positive stored time shows that the action recorded when it fetched.
        assertTrue(AppStateManagerImpl(RuntimeEnvironment.getApplication()).getFtmTransactionsAPIFetchTime() > 0)
    }

    @Test
    fun removingAnUnknownAccountFailsAndAKnownOneLeavesTheBackend() {
        // Account 99 was never seeded, so the backend answers 404 and the action reports FAILURE
        // with that code.
        val unknown = reply { EventDeleteFtmAccount("99", it).publish() }
        assertEquals("FAILURE", unknown.getString("status"))
        assertEquals("404", unknown.getString("error_code"))

        assertEquals("SUCCESS", reply { EventDeleteFtmAccount("12", it).publish() }.getString("status"))
        // Searches the raw stored JSON text for the Card account's quoted name.
        assertFalse(server.store()["ftm/accounts"]!!.contains("\"Card\""))
    }

    @Test
    fun linkedSitesGiveWholeProviderIdsAndOnlyTheUltimatePlanCountsInvestments() {
        // Built directly, without a screen, since only its parsing helper is exercised.
        val viewModel = TransactionMonitoringAllAccountsListViewModel(
            RuntimeEnvironment.getApplication(), AppStateManagerImpl(RuntimeEnvironment.getApplication())
        )
        // A providerId of 16441.0 comes back as 16441, the site without a providerId is skipped,
        // and 20 stays 20.
        assertEquals(
            listOf("16441", "20"),
            viewModel.getProviderAccountIds("""{"data":{"sites":[{"providerId":16441.0},{"status":"x"},{"providerId":20}]}}""")
        )
        // Data with no sites array yields an empty list.
        assertTrue(viewModel.getProviderAccountIds("""{"data":{}}""").isEmpty())
        assertTrue(FTMConstants.isFtmUltimatePlan("ultimate"))
        // An empty plan name does not count as the ultimate plan.
        assertFalse(FTMConstants.isFtmUltimatePlan(""))
    }

    @Test
    fun goingHomeFromTheIntroductionOpensTheDashboardInTheClassicFlow() {
        // the introduction after the last account was removed: back goes straight home
        val screen = MainScreens.open(R.id.financial_transaction_monitoring_nav_graph, bundleOf("ftm_is_from_last_account" to true))
        // With ftm_is_from_last_account set in the graph's arguments, back leaves the introduction
        // for the main dashboard.
        screen.fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        MainScreens.idle()

        // The label of the destination reached is compared.
        assertEquals("NorthStarDashboardFragment", screen.navController.currentDestination?.label)
    }

    @Test
    fun leavingTheDashboardWhileItRefreshesEndsTheRefresh() {
        val (screen, viewModel) = openDashboard()
        // Waits for both seeded accounts before refreshing.
        settle { viewModel.bankAccountsListValue.value.size == 2 }
        // a pull to refresh; once the backend has taken it, the settings are opened 5 s into the countdown
        runBlocking { viewModel.refresh() }
        val deadline = System.currentTimeMillis() + 10000
        // Polls the store, not the looper, for the refresh record under account 11's
        // providerAccountId 911, for at most 10 s.
        while (!server.store().containsKey("ftm/refreshed/911") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Leaves the action a short time to finish handling the backend's answer.
        Thread.sleep(200)
        // The navigation is posted 5 s ahead on the main looper, so it fires partway through the
        // countdown once idleFor advances the clock.
        Handler(Looper.getMainLooper()).postDelayed({ screen.navController.navigate(R.id.transactionMonitoringSettingsFragment) }, 5000)
        // Advancing 30 s of looper time runs the delayed navigation and any timers that the
        // refresh posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

        // Returns to the dashboard after leaving it mid-refresh.
        screen.navController.popBackStack()
        MainScreens.idle()
        // After leaving during the countdown, the refresh must not read as done.
        assertFalse(viewModel.isRefreshDoneValue.value)
    }
}
