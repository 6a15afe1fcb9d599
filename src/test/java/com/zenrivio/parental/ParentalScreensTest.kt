/*
 * Robolectric tests that drive the parental-controls screens inside BaseActivity by sending the
 * nav graph a deep-link URI, clicking views and then checking the NavController's current
 * destination or the text on screen. Before each test, setUp starts and clears CloudStandIn and
 * writes the account, child reference and child name into app state. Tests that need a child
 * profile put JSON into the cloud store under the policy-store paths before opening the screen,
 * because the screen fetches the profile when it opens. Work that finishes later is awaited with
 * settle, which pumps the main looper. open must run before any view lookup, and it sets
 * controller, which the share test later pauses and resumes.
 */
package com.zenrivio.parental

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.start.onboard
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.ui.framework.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class ParentalScreensTest {

    /**
     * Assigned in setUp, so it exists only after setUp has run; tests read and seed it through
     * store(), a map keyed by request path.
     */
    private lateinit var cloud: CloudStandIn
    /**
     * Writes to the Robolectric application. The profile path in storeChildProfile uses the same
     * "acct-1" and "child-7", so the two must stay in step.
     */
    private val appState = AppStateManagerImpl(RuntimeEnvironment.getApplication())
    /**
     * Set by open or by the permission-slip test; it is lateinit, so reading it before either has
     * run throws.
     */
    private lateinit var controller: ActivityController<BaseActivity>

    @Before
    fun setUp() {
        // Starts the server, then reset clears any entries an earlier test left in the store.
        cloud = CloudStandIn.start()
        cloud.reset()
        appState.setString(AppStateManager.Config.ACCOUNT_ID.key, "acct-1")
        appState.setString(AppStateManager.Config.CHILD_USER_REF_ID.key, "child-7")
        appState.setString(AppStateManager.Config.CHILD_NAME.key, "Mia")
    }

    /**
     * Stops the server after every test so the next setUp starts it fresh.
     */
    @After
    fun tearDown() = CloudStandIn.stop()

    /**
     * Each try idles the main looper, checks until and sleeps 50 ms. With the default 100 tries
     * that is about 5 seconds. When the tries run out it returns without failing, so callers
     * assert afterwards. Passing { false } simply runs all the rounds, for example 5 rounds for
     * about 250 ms of settling.
     */
    private fun settle(tries: Int = 100, until: () -> Boolean) {
        for (i in 0 until tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** The main screen, navigated to [uri] as the app's deep links do. */
    private fun open(uri: String): Pair<Activity, NavController> {
        // setup() takes the activity through create, start and resume before any view is looked
        // up.
        controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val activity = controller.get()
        // Gives the start-up screens about a second of looper rounds before the deep link is
        // applied.
        settle(20) { false }
        // The nav host id comes from the framework module's R, not from this package's R.
        val nav = activity.findNavController(com.android.mcafee.ui.framework.R.id.nav_host_fragment)
        nav.navigate(Uri.parse(uri))
        settle(5) { false }
        return Pair(activity, nav)
    }

    @Test
    fun addedChildGetsTheDownloadLinkSharedThenTheSuccessScreen() {
        // The yes button on the check-child-added screen leads to the download-link screen.
        val (activity, nav) = open("mfe-pps:///parental/check_child_added")
        activity.findViewById<View>(R.id.btnYes)!!.performClick()
        settle(5) { false }
        assertEquals(R.id.childLinkDownloadFragment, nav.currentDestination!!.id)

        activity.findViewById<View>(R.id.sendLinkBtn)!!.performClick()
        // The send button launches a share chooser, which the shadow records as the next started
        // activity.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real share intent under EXTRA_INTENT; its text must contain the
        // download link.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://apps.apple.com/"))

        // Pausing and resuming stands for coming back from the share sheet. The screen moves to
        // the success page only at that point.
        controller.pause().resume()
        settle(5) { false }
        assertEquals(R.id.childLinkDownloadSuccessFragment, nav.currentDestination!!.id)
    }

    /** The child's profile as the policy store holds it: two blocked categories, iOS rating 12+, a bedtime schedule. */
    private fun storeChildProfile(child: String = "child-7") {
        // There are five categories in total and the profile blocks two of them, so the screen
        // should show 2 blocked and 5 - 2 = 3 allowed.
        cloud.store()["/trek/policystore-orch/policy-store/v1/domain-category-list"] =
            """{"categories":["games","social","news","adult","gambling"]}"""
        // Group g0 is the default time span and holds the web filters and the "12+" iOS rating. g1
        // is the only non-default group, so it is the one schedule the list shows.
        cloud.store()["/trek/policystore-orch/policy-store/v1/group/accounts/acct-1/users/$child"] =
            """{"usrrefId":"$child","userpolicygroups":[
              {"userPolicygroupId":"g0","name":"default","isEnabled":true,"isDefaultTimeSpan":true,"days":[],"timeFrom":"","timeTo":"",
               "policyGroup":{"policies":{"categoriesDomainBlocked":{"list":["adult","gambling"]},"iosAgeRating":"12+"}}},
              {"userPolicygroupId":"g1","name":"Bedtime","isEnabled":true,"isDefaultTimeSpan":false,"days":["Mon"],"timeFrom":"21:00","timeTo":"07:00"}]}"""
    }

    @Test
    fun childProfileCountsWebCategoriesAndListsSchedules() {
        storeChildProfile()
        val (activity, _) = open("mfe-pps:///parental/screen_time_not_set")
        val blocked = { activity.findViewById<TextView>(R.id.domainBlocked)?.text?.toString() }
        // Polls for up to about 5 seconds until the fetched profile has been drawn.
        settle { blocked() == "2" }
        assertEquals("2", blocked())
        assertEquals("3", activity.findViewById<TextView>(R.id.domainAllowed)!!.text.toString())
        // Only the Bedtime group g1 is listed; the default group g0 is not a row.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvScreenActiveList)!!.adapter!!.itemCount)
        val labels = listOf(R.id.tvAllowed, R.id.tvBlocked, R.id.tvSeeDetails, R.id.tvText, R.id.tvSend)
            .map { activity.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("Allowed", "Blocked", "See details", "Manage web filters", "Send link"), labels)

        // Turning the schedule off sends it changed to the policy store.
        val list = activity.findViewById<RecyclerView>(R.id.rvScreenActiveList)!!
        // Creates and binds row 0 directly, so the switch can be clicked without RecyclerView
        // having laid out any children.
        val row = list.adapter!!.createViewHolder(list, 0)
        list.adapter!!.bindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.scheduleSwitch)!!.performClick()
        // Waits until the changed group has reached the store under g1's own path.
        settle { cloud.store()["/trek/policystore-orch/policy-store/v1/user-policygroups/g1"] != null }
        assertTrue(cloud.store()["/trek/policystore-orch/policy-store/v1/user-policygroups/g1"]!!.contains("\"isEnabled\":false"))
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    fun coppaConsentWaitsForTheWholeNotice() {
        val (activity, _) = open("mfe-pps:///parental")
        assertFalse(activity.findViewById<View>(R.id.agree_button)!!.isEnabled)
    }

    @Test
    fun coppaConsentIsOpenAtOnceWhenTheWholeNoticeFitsOnScreen() {
        val (activity, _) = open("mfe-pps:///parental")
        assertTrue(activity.findViewById<View>(R.id.agree_button)!!.isEnabled)
    }

    @Test
    fun iosOnlyFiltersOpenTheAgeRatingScreenWithTheChildsRating() {
        storeChildProfile()
        val (activity, nav) = open("mfe-pps:///parental/screen_time_not_set")
        settle { activity.findViewById<TextView>(R.id.domainBlocked)?.text?.toString() == "2" }
        // See details opens the iOS app-filter screen, where the radio button checked is the one
        // matching the stored "12+" rating.
        activity.findViewById<View>(R.id.tvSeeDetails)!!.performClick()
        settle(5) { false }
        assertEquals(R.id.iosAppFilterFragment, nav.currentDestination!!.id)
        assertEquals("App filters", activity.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        assertTrue(activity.findViewById<RadioButton>(R.id.rbVersion12)!!.isChecked)
        assertFalse(activity.findViewById<RadioButton>(R.id.rbVersion17)!!.isChecked)
    }

    @Test
    fun familyScreenListsTheChildrenEachOpeningItsProfileAndAddsAChild() {
        // The account lists one Parent and two Child users. Only the children appear as rows, in
        // the order they are stored.
        cloud.store()["/trek/account-func/api/v1/accounts/acct-1"] =
            """{"data":{"accountRefID":"acct-1","users":[{"userRefID":"p1","userNickName":"Dad","role":{"roleName":"Parent"}},""" +
            """{"userRefID":"c1","userNickName":"Mia","role":{"roleName":"Child"}},{"userRefID":"c2","userNickName":"Leo","role":{"roleName":"Child"}}]}}"""
        val (activity, nav) = open("mfe-pps:///parental/child_users")
        // Reads every child view of the list as a TextView. If a row were another kind of view,
        // the cast would throw.
        val rows = { activity.findViewById<ViewGroup>(R.id.childUsersList)?.children?.map { (it as TextView).text.toString() }?.toList() }
        settle { rows()?.isNotEmpty() == true }
        assertEquals(listOf("Mia", "Leo"), rows())

        activity.findViewById<View>(R.id.addChildButton)!!.performClick()
        settle(5) { false }
        assertEquals(R.id.coppaFragment, nav.currentDestination!!.id)
        // Returns from the COPPA screen and waits until the family list has been rebuilt with both
        // children.
        nav.popBackStack()
        settle { rows()?.size == 2 }
        // The profile is stored under c2 before row 1 (Leo) is tapped, so Leo's profile fetch
        // finds it. The toolbar title is built from his nickname.
        storeChildProfile("c2")
        activity.findViewById<ViewGroup>(R.id.childUsersList)!!.getChildAt(1).performClick()
        settle { activity.findViewById<TextView>(R.id.domainBlocked)?.text?.toString() == "2" }
        assertEquals(R.id.screenTimeNotSet, nav.currentDestination!!.id)
        assertEquals("Leo's profile", activity.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.domainBlocked)!!.text.toString())
    }

    @Test
    fun childWithoutAStoredPolicyGetsTheErrorScreenLeadingToTheDashboard() {
        // No profile is stored, so the fetch finds nothing and the flow moves to the framework's
        // error screen.
        val (activity, nav) = open("mfe-pps:///parental/screen_time_not_set")
        settle { nav.currentDestination!!.id == com.android.mcafee.ui.framework.R.id.errorSupportFragment }
        assertEquals("Error code: 1001", activity.findViewById<TextView>(com.android.mcafee.ui.framework.R.id.errorCode)!!.text.toString())
        val button = activity.findViewById<TextView>(com.android.mcafee.ui.framework.R.id.errorButton)!!
        assertEquals("Go back", button.text.toString())
        button.performClick()
        settle(5) { false }
        assertEquals(com.android.mcafee.ui.framework.R.id.dashboardFragmentExt1, nav.currentDestination!!.id)
    }

    @Test
    fun onboardedUsersPermissionSlipNotificationOpensTheSlipAndAllowSendsTheDecision() {
        // Marks the app as onboarded, so the tap goes through the splash to the home screen. The
        // name map ties c1 to "Mia", which the slip's title and body use.
        onboard(RuntimeEnvironment.getApplication())
        appState.setChildUserNames("""{"c1":"Mia"}""")
        val body = """{"user_ref_id":"c1","duration":"00:30","notf_category":"app_permission_slip_requested",""" +
            """"app_name":"Minecraft","permission_slip_id":"slip-9"}"""
        // the notification's content intent
        val tap = Intent(Intent.ACTION_MAIN).setPackage(RuntimeEnvironment.getApplication().packageName)
            .putExtra("action", "permission_slip").putExtra("permission_slip_body", body)
        // Starts the activity with the same intent the notification's tap would send.
        controller = Robolectric.buildActivity(BaseActivity::class.java, tap).setup()
        val activity = controller.get()
        val nav = activity.findNavController(com.android.mcafee.ui.framework.R.id.nav_host_fragment)
        // the splash hands on to the home screen under the slip
        val home = { nav.previousBackStackEntry?.destination?.label?.toString() }
        // Waits for two things together: the slip on top and the dashboard entry under it, found
        // by its label.
        settle { nav.currentDestination?.id == R.id.permissionSlipFragment && home() == "NorthStarDashboardFragment" }
        assertEquals("NorthStarDashboardFragment", home())
        assertEquals("Mia is asking for more time", activity.findViewById<TextView>(R.id.slipTitle)!!.text.toString())
        // The duration "00:30" is shown as "30 minutes".
        assertEquals("Mia would like 30 minutes more on Minecraft.", activity.findViewById<TextView>(R.id.slipBody)!!.text.toString())

        activity.findViewById<View>(R.id.allowButton)!!.performClick()
        settle { nav.currentDestination?.id == R.id.childUsersFragment }
        assertEquals(R.id.childUsersFragment, nav.currentDestination!!.id)
        // Allow sends the status "approved", together with the requested duration, to the slip's
        // own status path.
        val sent = cloud.store()["/trek/policystore-orch/policy-store/v1/permissionslips/slip-9/status"]!!
        assertTrue(sent, sent.contains("\"status\":\"approved\"") && sent.contains("\"duration\":\"00:30\""))
    }

    @Test
    fun leavingTheChildProfileShowsTheFamilyScreenWithTheBottomBar() {
        storeChildProfile()
        val (activity, nav) = open("mfe-pps:///parental/screen_time_not_set")
        (activity as BaseActivity).onBackPressedDispatcher.onBackPressed()
        settle(5) { false }
        assertEquals(R.id.childUsersFragment, nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(com.android.mcafee.ui.framework.R.id.bottom_nav_view)!!.visibility)
    }
}
