/*
 * Schedules SettingsStoreWorker as unique work and moves the main looper's clock past the
 * configured retry interval twice, checking the server store and request log after each run. The
 * first run must PUT a dws setting whose preferred_email is the primary e-mail, and it must
 * enqueue a new work id. The second run must only GET, then finish SUCCEEDED with that same id.
 * work() reads the last WorkInfo under the unique name job_ followed by the job id, so any
 * reschedule shows up as a new id.
 */
package com.zenrivio.identity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.mcafee.activation.online
import com.android.mcafee.activation.waitFor
import com.ixsarix.utils.QuaveVexJob
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.viewmodel.DWSEnterEmailViewModel
import com.zenrivio.identity.util.SettingsStoreWorker
import com.zenrivio.work.WorkManagerUtils
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import java.time.Duration

/**
 * The settings-store job, scheduled after an e-mail is verified: it puts the preferred e-mail in the
 * settings store and runs again to confirm it; once it stands, no run follows.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreWorkerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()
    /**
     * The job id also makes up the unique work name that work() queries.
     */
    private val job = QuaveVexJob.DWS_SETTINGS_STORE_API_JOBID.id

    /**
     * get() blocks on the future, and last() throws if no work was ever enqueued under that name.
     */
    private fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("job_$job").get().last()

    /** Lets the scheduled delay pass: WorkManager then runs the job. */
    private fun nextRun() {
        val minutes = ConfigManager.getInstance(app)
            .getLongConfig(ConfigManager.Configuration.DWS_SETTINGS_STORE_API_RETRY_INTERVAL)
        // The clock moves one minute more than the interval, so the delay has certainly passed.
        // With an interval of 15 it moves 16 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes + 1))
    }

    // WorkManager reads the wall clock: instrumented, it reads the test's clock, which idleFor moves on.
    @Test
    @Config(instrumentedPackages = ["androidx.work"])
    fun jobStoresThePreferredEmailThenStopsOnceItStands() {
        licenseIdentity(app)
        signIn(app, server)
        online(app)
        // The job waits for a validated network, as WorkManager reads it.
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network.getNetworkCapabilities(network.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        DWSEnterEmailViewModel(app).addEmail("me@example.com")
        // The wait lasts until the cached asset list holds an entry, so the asset exists before
        // the primary e-mail is set and the job is scheduled.
        waitFor { DWSMainRepository.getInstance(app).assetListFromCache.firstOrNull() }!!
        StateManager.getInstance(app).dwsPrimaryEmailId = "me@example.com"
        // As the verification's view model schedules it.
        WorkManagerUtils.scheduleWork(app, SettingsStoreWorker::class.java, job,
            ConfigManager.getInstance(app).getLongConfig(ConfigManager.Configuration.DWS_SETTINGS_STORE_API_RETRY_INTERVAL),
            false, true)
        // first is the id of the run just scheduled, and later ids are compared against it.
        val first = work().id

        nextRun()
        // The setting key must both start with settings: and end with /dws.
        val stored = waitFor { server.store().entries.firstOrNull { it.key.startsWith("settings:") && it.key.endsWith("/dws") } }!!
        assertEquals("me@example.com", JSONObject(stored.value).getString("preferred_email"))
        // Scheduled again, to confirm the setting.
        val again = waitFor { work().takeIf { it.id != first } }!!
        assertEquals(WorkInfo.State.ENQUEUED, again.state)

        // That run reads the setting and schedules no other.
        nextRun()
        // waitFor keeps polling until there are exactly two GETs under /setting/.
        waitFor { server.requests().filter { it.method == "GET" && it.path.startsWith("/setting/") }.takeIf { it.size == 2 } }!!
        assertEquals(WorkInfo.State.SUCCEEDED, waitFor { work().state.takeIf { it.isFinished } })
        // The id is unchanged, so the confirming run enqueued nothing new.
        assertEquals(again.id, work().id)
        // Only one PUT happens across both runs, so the confirming run wrote nothing.
        assertEquals(1, server.requests().count { it.method == "PUT" && it.path.startsWith("/setting/") })
    }
}
