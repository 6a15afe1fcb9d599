/*
 * Adds an e-mail through DWSEnterEmailViewModel, then opens IdentityActivity with a view deep link
 * and checks that the dashboard fragment lists that e-mail. Both @Before methods run before each
 * test, so the view model and the activity both work against a server that is already signed in.
 * await turns each LiveData answer into a plain value: it observes forever and pumps until the
 * first emission. findEmailList walks the view tree to find the RecyclerView backed by an
 * EmailAdapter.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.ui.adapter.EmailAdapter
import com.zenrivio.identity.ui.viewmodel.DWSMainViewModel
import androidx.navigation.fragment.NavHostFragment
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSMainFragment
import com.zenrivio.identity.ui.viewmodel.DWSEnterEmailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/**
 * The signed-in user's monitored e-mails: added from the e-mail entry's view model to the vault
 * stand-in, then listed by the dashboard that the home-screen deep link opens.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityDashboardTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    /** The DWS SDK and the repository keep the first manager and context made: each test starts afresh. */
    @Before
    fun forgetSingletons() {
        licenseIdentity(app)
        forgetSdk()
    }

    @Before
    fun signIn() {
        signIn(app, server)
    }

    @Test
    fun addedEmailIsListedOnTheDashboardAndCannotBeAddedTwice() {
        val viewModel = DWSEnterEmailViewModel(app)
        assertEquals("me@example.com", await { viewModel.addEmail("me@example.com") }?.value)
        // A second add of the same address emits null. await returns that null rather than timing
        // out, because NONE, not null, marks that nothing has arrived yet.
        assertNull(await { viewModel.addEmail("me@example.com") })

        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/home-screen")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav host's primary navigation fragment is the destination the deep link opened.
        val shown = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(shown is DWSMainFragment)
        val emails = findEmailList(shown.requireView())!!
        // The adapter's rows arrive later than setup, so the test waits for exactly one item
        // before it reads the view model.
        idleUntil { emails.adapter?.itemCount == 1 }
        assertEquals(listOf("me@example.com"),
            ViewModelProvider(activity)[DWSMainViewModel::class.java].assetsLiveData.value?.map { it.value })
    }

    /**
     * The observer is never removed, so it stays attached to the LiveData for the rest of the
     * test.
     */
    private fun <T> await(call: () -> androidx.lifecycle.LiveData<T>): T? {
        val data = call()
        // A private sentinel object tells "no emission yet" apart from an emitted null. The
        // identity check !== means no emitted value can be mistaken for it.
        var result: Any? = NONE
        data.observeForever { result = it }
        idleUntil { result !== NONE }
        // result is held as Any? so that it can also hold NONE, hence the unchecked cast back to
        // T?.
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    /** The dashboard's list of monitored e-mails. */
    private fun findEmailList(view: View): RecyclerView? = when {
        view is RecyclerView && view.adapter is EmailAdapter -> view
        // The search is depth-first in child index order and the first match wins, so an earlier
        // matching list hides a later one.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEmailList(view.getChildAt(it)) }
        else -> null
    }

    private companion object {
        val NONE = Any()
    }
}
