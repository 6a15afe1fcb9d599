/*
 * Checks the settings screens through MainScreens: the classic settings list, its bottom-bar tab,
 * and the North Star settings, whose sign-out row depends on the ledger's user_authenticated
 * state. Sign-out is followed through navigation to the splash, the ledger, the stored sign-out
 * trigger and the notification count fetched over the event bus. Other tests tap rows and follow
 * the navigation, or follow the troubleshooting log capture to the share intent it starts.
 */
package com.android.mcafee.ui.dashboard.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.activation.waitFor
import com.android.mcafee.common.event.FetchNotificationCountEvent
import com.android.mcafee.common.event.InsertNotificationEvent
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.ui.MainScreens
import com.android.mcafee.ui.framework.BaseActivity
import com.android.mcafee.ui.framework.R
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.debug.TroubleShootingLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    @Test
    fun settingsShowTheGeneralRowsAndSignOut() {
        val texts = MainScreens.open(R.id.settingsFragment).texts()
        // The texts are the failure message, so a miss shows what the screen did show.
        assertTrue(texts.toString(), texts.containsAll(listOf("General", "My account", "About", "Sign out")))
    }

    @Test
    fun classicSettingsTabOfTheBottomBarShowsTheRows() {
        lateinit var activity: BaseActivity
        val screen = MainScreens.open(R.id.dashboardFragment) { activity = it }
        // The bottom bar item carries the settingsFragment id. The tab switch happens on the
        // looper, so textsWhen polls for the new rows.
        activity.findViewById<View>(R.id.settingsFragment).performClick()
        val texts = screen.textsWhen("Sign out")
        assertTrue(texts.toString(), texts.containsAll(listOf("General", "My account", "About", "Sign out")))
    }

    @Test
    fun northStarSettingsOfferSignOutOnlyToASignedInUser() {
        // Each open starts a new activity, so the second screen reads the state added in between.
        assertFalse(MainScreens.open(R.id.northStarSettingsFragment).texts().contains("Sign out"))

        LedgerManagerImpl(RuntimeEnvironment.getApplication()).addState("user_authenticated")
        assertTrue(MainScreens.open(R.id.northStarSettingsFragment).texts().contains("Sign out"))
    }

    @Test
    fun signOutForgetsTheUserEmptiesTheInboxAndReturnsToTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        val ledger = LedgerManagerImpl(app)
        listOf("user_authenticated", "post_registration_setup_completed").forEach(ledger::addState)
        // Stores one notification, so the count checked after sign-out shows the inbox was
        // emptied.
        InsertNotificationEvent(1, "Threat found", "a.apk", "vsm", "vsm_threat", 1000L,
            mapOf<String, String>(), "mfe-pps:///dashboard", "account").publish()
        val screen = MainScreens.open(R.id.northStarSettingsFragment)
        val shown = mutableListOf<Int>()
        // Records every destination, so the check finds the splash even if it is left before the
        // assertion runs.
        screen.navController.addOnDestinationChangedListener { _, destination, _ -> shown.add(destination.id) }

        screen.click("Sign out")
        assertNotNull(waitFor { shown.firstOrNull { it == R.id.splashFragment } })
        assertFalse(ledger.isStatePresent("user_authenticated"))
        // Signing out from the row records a MANUAL trigger.
        assertEquals("MANUAL", AppStateManagerImpl(app).signOutTrigger)
        val count = MutableLiveData<Bundle>()
        FetchNotificationCountEvent(count).publish()
        // The count comes back through LiveData from the event's handler; waitFor polls until a
        // value is posted.
        assertEquals(0, waitFor { count.value }?.getInt("notificationCount"))
    }

    @Test
    fun transactionMonitoringRowOpensTransactionMonitoring() {
        val screen = MainScreens.open(R.id.settingsFragment) {
            // Runs before navigation, so the settings list is built with the transaction
            // monitoring feature enabled.
            it.mFeatureManager.updateFeaturesDefinition("""[{"name":"FinancialTransactionMonitoring","status":"enabled"}]""")
        }
        screen.click("Transaction monitoring")
        assertEquals(R.id.financialMonitoringSetUpFragment, screen.navController.currentDestination?.id)
    }

    @Test
    fun troubleshootingCapturesTheLogUntilTappedAgainThenMailsItZipped() {
        val app = RuntimeEnvironment.getApplication()
        val screen = MainScreens.open(R.id.northStarSettingsFragment)
        screen.click("Troubleshooting")
        assertTrue(TroubleShootingLogger.isRunning())
        McLog.d("SettingsScreensTest", "a line while capturing")
        // The second tap stops the capture and produces the zipped log that is shared.
        screen.click("Troubleshooting")
        assertFalse(TroubleShootingLogger.isRunning())

        // The started activity is a chooser, and the send intent is carried in its EXTRA_INTENT.
        val email = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        val zip = ZipInputStream(app.contentResolver.openInputStream(email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!)
        // Moves to the first entry, whose text must hold the line logged during capture, in
        // tag-prefixed logcat form.
        zip.nextEntry
        assertTrue(zip.bufferedReader().readText().contains("D/SettingsScreensTest: a line while capturing"))
    }
}
