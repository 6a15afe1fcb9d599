/*
 * Exercises the App Privacy component from licence to notification to tutorial. The first test
 * starts the framework and checks the SDK is off. It then writes a paid setting and a
 * subscription, initialises APComponent by hand and expects the SDK on. Ratings written to the
 * ap_scan preferences then decide the risky-app notification as apps are kept. The second test
 * waits on the Firebase instance-id fetch and expects it to fail with the default app present. The
 * third clicks through APFirstTutorialActivity from several triggers and checks where each one
 * lands and the tutorial flag in StateManager.
 */
package com.zenrivio.ap

import android.app.NotificationManager
import android.content.Context
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.mcafee.activation.waitFor
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.ixsarix.utils.Constants
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.android.framework.Framework
import com.zenrivio.ap.activity.APFirstTutorialActivity
import com.zenrivio.ap.data.APComponent
import com.zenrivio.ap.managers.AppPrivacyScanManager
import com.zenrivio.ap.resources.R
import com.zenrivio.sdk.ap.AppPrivacyManager
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The App Privacy component, started with the framework, turns the App Privacy SDK on only when the
 * licence gives the feature, and tells of risky apps left after the user keeps some; the first-use
 * tutorial hands on to the App Privacy screens.
 */
@RunWith(RobolectricTestRunner::class)
class AppPrivacyTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Replaces every rating in the ap_scan preferences with the given packages, each stored as 2.
     * clear() runs first, so ratings from an earlier call or test are dropped. commit() writes
     * synchronously, so the scan manager sees the new set at once.
     */
    private fun rate(vararg packages: String) {
        val prefs = app.getSharedPreferences("ap_scan", Context.MODE_PRIVATE).edit().clear()
        packages.forEach { prefs.putInt(it, 2) }
        prefs.commit()
    }

    @Test
    fun componentFollowsTheLicenceAndTellsOfTheRiskyAppsLeft() {
        val config = ConfigManager.getInstance(app)
        Framework.getInstance(app).waitUntilInitialized()
        val sdk = AppPrivacyManager.getInstance(app)
        assertFalse("on without a licence", sdk.isEnable)

        config.setIntegerConfig(ConfigManager.Configuration.MSS_PAID_ENUM, 0b10000) // "aa"
        val now = System.currentTimeMillis()
        // no licence-change broadcast: the observers earlier tests' applications left in the
        // process would start frameworks of their own; the component is started as the framework
        // starts it, and applies the licence it finds
        config.setSubscriptionInformation(4, 365, now + 86_400_000L, now, false)
        // Initialising after the subscription is written is what switches the SDK on; swapping the
        // order leaves it off for this check.
        APComponent(app, null).initialize()
        assertTrue(sdk.isEnable)

        rate("com.example.flashlight", "com.example.game")
        // the app in the background (screens of earlier tests in the process may have left it "started")
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        val scan = AppPrivacyScanManager.getInstance(app)
        // Keeping the game leaves only the flashlight rated, so the notification counts one app.
        scan.keepApp(listOf("com.example.game"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = notifications.getNotification(Constants.APP_PRIVACY__NOTIFICATION_ID)
        assertEquals("1 app may risk your privacy", shown.extras.getCharSequence("android.text").toString())

        // Keeping the last rated app leaves none, and the notification is removed rather than
        // updated to zero.
        scan.keepApp(listOf("com.example.flashlight"))
        assertNull(notifications.getNotification(Constants.APP_PRIVACY__NOTIFICATION_ID))
    }

    @Test
    fun instanceIdFetchOfTheStartFindsTheDefaultFirebaseAppAndFailsQuietly() {
        // what the component's start runs on a background thread
        val fetch = FirebaseInstanceId.getInstance().instanceId
        assertNotNull(waitFor { fetch.takeIf { it.isComplete } })
        // The fetch must complete and fail.
        assertFalse(fetch.isSuccessful)
        // The default FirebaseApp the fetch finds carries the security-local project id.
        assertEquals("security-local", FirebaseApp.getInstance().options.projectId)
    }

    @Test
    fun tutorialLeadsToTheAppPrivacyScreenOnceOrJustClosesForAnotherScreen() {
        // Exactly one rated package, so the Dashboard trigger takes the one-risky-app branch.
        rate("com.example.flashlight")
        val intent = QuaveVexIntents.AP_TUTORIAL_FIRST_ACTIVITY.getIntentObj(app)
        // Resolving the intent checks that the manifest maps the tutorial action to this activity
        // before the activity is built directly.
        assertEquals(APFirstTutorialActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val first = Robolectric.buildActivity(APFirstTutorialActivity::class.java, intent.putExtra("trigger", "Dashboard")).setup().get()
        first.findViewById<Button>(R.id.btn_got_it_thanks).performClick()
        assertEquals("mcafee.intent.action.ap.appdetails", shadowOf(first).nextStartedActivity.action) // one risky app
        assertTrue(first.isFinishing)
        assertFalse(StateManager.getInstance(app).showApFeatureStartTutorial)

        // The flag is set again so the Hamburger Menu run starts from the same state; its click
        // clears it once more, which the final assertion relies on.
        StateManager.getInstance(app).setShowApFeatureStartTutorial(true)
        val fromMenu = Robolectric.buildActivity(APFirstTutorialActivity::class.java,
            QuaveVexIntents.AP_TUTORIAL_FIRST_ACTIVITY.getIntentObj(app).putExtra("trigger", "Hamburger Menu")).setup().get()
        fromMenu.findViewById<Button>(R.id.btn_got_it_thanks).performClick()
        assertEquals("mcafee.intent.action.main.ap", shadowOf(fromMenu).nextStartedActivity.action)

        // Launched with the landing-screen source extra instead of a trigger, so the button only
        // finishes the activity and starts nothing.
        val overlay = Robolectric.buildActivity(APFirstTutorialActivity::class.java, QuaveVexIntents.AP_TUTORIAL_FIRST_ACTIVITY
            .getIntentObj(app).putExtra(APFirstTutorialActivity.TRIGGER_SOURCE_SCREEN, APFirstTutorialActivity.SCREEN_AP_LANDING)).setup().get()
        overlay.findViewById<Button>(R.id.btn_got_it_thanks).performClick()
        assertNull(shadowOf(overlay).nextStartedActivity)
        assertTrue(overlay.isFinishing)
        assertFalse(StateManager.getInstance(app).showApFeatureStartTutorial) // the menu's "got it" cleared it
    }
}
