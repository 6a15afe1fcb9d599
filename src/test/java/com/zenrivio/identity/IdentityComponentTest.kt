/*
 * Tests that the monitoring service follows registration and the licence, and holds helpers the
 * other identity tests share. licenseIdentity sets the state the component checks and announces a
 * licence change, after which forgetSdk clears the SDK manager and repository statics by
 * reflection. signIn resets the CloudStandIn store, adds a refresh session, exchanges it over HTTP
 * for an access token and keeps that token, and monitorEmail writes a vault entry. top, navHost
 * and idleUntil read the navigation and drive the main looper. Tests call them in this order:
 * licence, forget, sign in, add data, launch.
 */
package com.zenrivio.identity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.android.framework.Framework
import com.zenrivio.identity.delegate.DWSManagerDelegate
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.BreachDetailsFragment
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.sdk.dws.builder.DWSBuilder
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.cloud.CloudStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The identity component, started by the framework, keeps the dark-web
 * monitoring service off until the feature is shown and the user is registered, and follows the
 * licence from then on.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityComponentTest {

    @Test
    fun monitoringServiceFollowsRegistrationAndLicence() {
        val app = RuntimeEnvironment.getApplication()
        val config = ConfigManager.getInstance(app)
        config.setString("FEATURE_BITS", "dws")
        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b1)
        // The framework is initialized before any licence change is announced, as licenseIdentity
        // also does.
        Framework.getInstance(app).waitUntilInitialized()
        // Each settings change is checked only after it is announced as a licence change and the
        // main looper has run.
        LicenseManagerDelegate(app).notifyLicenseChanged()
        shadowOf(Looper.getMainLooper()).idle()
        // The feature bit and display value are set but the user is not activated yet, so the
        // service must stay off.
        assertFalse("on for an unregistered user", DWSManagerDelegate(app).isEnabled())

        StateManager.getInstance(app).setActivated(true)
        // Now activated, but with display value 0, which the assert message below calls the
        // licence hiding the feature.
        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0)
        LicenseManagerDelegate(app).notifyLicenseChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("on while the licence hides the feature", DWSManagerDelegate(app).isEnabled())

        // Activation, the feature bit and display value 0b1 now all hold, and the service must
        // turn on.
        config.setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b1)
        LicenseManagerDelegate(app).notifyLicenseChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DWSManagerDelegate(app).isEnabled())
    }
}

/**
 * The licence the identity component asks for before it turns the monitoring service on: a
 * registered user and the identity feature shown, set after the framework's start and announced as a licence
 * change. Set by tests of the identity screens.
 */
fun licenseIdentity(app: Application) {
    // Applies the same settings the component test ends with: activated, the dws feature bit and
    // display value 0b1. The final idle lets the announced change be handled before the caller
    // continues.
    Framework.getInstance(app).waitUntilInitialized()
    StateManager.getInstance(app).setActivated(true)
    ConfigManager.getInstance(app).setString("FEATURE_BITS", "dws")
    ConfigManager.getInstance(app).setIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, 0b1)
    LicenseManagerDelegate(app).notifyLicenseChanged()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Empties the cloud stand-in and signs the user in to it (renews the session it holds): the app then holds the user's access token. */
fun signIn(app: Application, server: CloudStandIn) {
    // reset comes first, so anything earlier tests stored is cleared before the new session is
    // added.
    server.reset()
    // Maps refresh token session-1 to the signed-in user, whose vault and remediation keys the
    // tests use.
    server.store()["auth0/refresh/session-1"] = "user@example.com"
    // A real HTTP POST with the refresh-token grant to the server's token endpoint, so the token
    // stored below is one the server issued.
    val connection = URL(CloudStandIn.BASE_URL + "oauth/token").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.outputStream.use {
        it.write("""{"grant_type":"refresh_token","refresh_token":"session-1"}""".toByteArray())
    }
    // Keeps the response's access_token; if the field is missing, JSONObject throws and the test
    // fails here.
    AppStateManagerImpl(app).setAccessToken(
        JSONObject(connection.inputStream.bufferedReader().readText()).getString("access_token"))
}

/** Forgets the monitoring service and repository that the licence announcement made, so the test's screens make their own. */
fun forgetSdk() {
    // Sets both static fields to null; getDeclaredField throws if either class stops declaring a
    // field of that name.
    DWSBuilder::class.java.getDeclaredField("sDWSManager").apply { isAccessible = true }.set(null, null)
    DWSMainRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The signed-in user's vault holds me@example.com, monitored and verified. */
fun monitorEmail(server: CloudStandIn) {
    // One vault entry with public id a-1, monitoring enabled and ownerValidated true;
    // openBreachDetails puts the same id in its link.
    server.store()["dws/vault/user@example.com"] = JSONArray().put(JSONObject().put("publicId", "a-1")
        .put("value", "me@example.com").put("name", "me@example.com")
        .put("meta", JSONObject().put("type", "Email").put("dwsMonitor", "enabled").put("ownerValidated", true)))
        .toString()
}

/** The screen on top of the identity navigation. */
fun top(host: NavHostFragment): Fragment = host.childFragmentManager.fragments.last()

/** Lets the main looper run (all that is due, or [step] of its clock each round) until [done], for at most 10 s. */
fun idleUntil(step: Duration? = null, done: () -> Boolean) {
    // A 10 s wall-clock deadline; each round also sleeps 10 ms so that work on other threads can
    // finish.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        // With no step, runs everything currently due; with a step, advances the looper clock by
        // that much, which also releases delayed messages.
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
    // Checks done once more, so a condition still false at the deadline fails the test.
    assertTrue(done())
}

/** Opens breach [ref] of the monitored e-mail by its deep link and waits until its details show. */
fun openBreachDetails(app: Application, ref: String): ActivityController<IdentityActivity> =
    Robolectric.buildActivity(IdentityActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/breach-details/$ref/a-1")).setClass(app, IdentityActivity::class.java))
        .setup().also { controller ->
            idleUntil { (top(navHost(controller)) as? BreachDetailsFragment)?.view?.findViewById<View>(R.id.mainContent)?.visibility == View.VISIBLE }
        }

/** The identity navigation of the activity [controller] shows. */
fun navHost(controller: ActivityController<IdentityActivity>): NavHostFragment =
    controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
