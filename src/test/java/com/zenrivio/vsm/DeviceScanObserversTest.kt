/*
 * Runs real manual device scans under Robolectric against a package installed in the shadow
 * package manager, with a definition registered for that package. It checks what follows a
 * detection: the threat record, the log file, the notification and the started service. It also
 * checks that trusting a threat keeps it out of later scans until the trust is deleted. The scan
 * helper starts a scan, polls until the scan manager is idle or ten seconds pass, then drains the
 * main looper so callbacks posted there run before the assertions. Each test deletes its package's
 * threat at the end, because the threat store is shared across the process.
 */
package com.zenrivio.vsm

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.zenrivio.malware.MalwareService
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.utils.ScanUtils
import com.zenrivio.vsm.config.VsmConfig
import com.zenrivio.vsm.sdk.VSMManagerDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceScanObserversTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Registers a package in Robolectric's shadow package manager so that a device scan finds it
     * installed.
     */
    private fun install(pkg: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; name = pkg }
        })
    }

    private fun scan(task: String) {
        val manager = VSMManagerDelegate(app).avScanManager
        manager.startScan(ScanUtils.getVSMDeviceScanRequest(app, task,
            VsmConfig.getInstance(app).manualScanConfig, true, 0L, null), null)
        // Polls every 20 ms for at most 10 000 ms. A scan still running after that is not waited
        // for, so the assertions that follow fail instead of the test hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!manager.isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        // Runs the tasks queued on the main looper, so callbacks delivered there finish before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aManualScanIsFollowedByTheObserversTheApplicationStarted() {
        // A fresh process: the observers are started for this application, not an earlier test's.
        VSMGlobalObserver::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // The safe call skips start when getInstance gives null, in which case the checks on the
        // log, notification and service below fail.
        VSMGlobalObserver.getInstance(app)?.start()
        install("com.example.trojan")
        // The definition marks the installed package as a trojan, the threat type the test expects
        // to start the malware service.
        VSMAVScanManager.addDefinition("com.example.trojan", "Android/Trojan.Test", VSMThreat.TYPE.TROJAN)
        val threats = VSMManagerDelegate(app).threatManager

        scan("DeviceScanManual")

        // The global observer recorded the detection in the threat store ...
        assertTrue(threats.allInfectedObjList.contains("com.example.trojan"))
        // ... logged the scan and the detection, showed the threat notification and started the
        // malware service for a trojan.
        val log = File(app.filesDir, "vsm_log.txt").readText()
        // The log text is passed as the assertion message, so a failure shows what was written.
        assertTrue(log, log.contains("Manual scan started") && log.contains("Android/Trojan.Test"))
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(nm).allNotifications.isNotEmpty())
        // nextStartedService takes the next service start recorded on the application. component!!
        // throws, failing the test, if that intent named no component.
        assertEquals(MalwareService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Removing the threat clears the store and the notification.
        threats.processThreat(com.zenrivio.sdk.vsm.threat.common.VSMActionType.DELETE,
            threats.getThreatInObject("com.example.trojan")!![0], null, null)
        // Deleting the package's first threat brings the infected count to zero, which also keeps
        // the package out of later tests' scans.
        assertEquals(0, threats.infectedObjCount)
    }

    @Test
    fun aTrustedAppIsNotReportedAgain() {
        install("com.example.adware")
        // An adware definition: the trust path is checked on a threat type other than the trojan
        // above.
        VSMAVScanManager.addDefinition("com.example.adware", "Android/Adware.Test", VSMThreat.TYPE.PUP_ADWARE)
        val delegate = VSMManagerDelegate(app)
        scan("DeviceScanManual")
        assertTrue(delegate.threatManager.allInfectedObjList.contains("com.example.adware"))

        // TRUST moves the threat into the trusted list, which the next line reads by package name.
        delegate.threatManager.processThreat(com.zenrivio.sdk.vsm.threat.common.VSMActionType.TRUST,
            delegate.threatManager.getThreatInObject("com.example.adware")!![0], null, null)
        // Exactly one trusted entry is expected, so a trusted entry left earlier in the same
        // process would fail here.
        assertEquals(listOf("com.example.adware"), delegate.trustedThreatManager.allTrusted.map { it.packageName })
        // The definition is still registered, so the package missing from this scan's results
        // comes from the trust alone.
        scan("DeviceScanManual")
        assertTrue(!delegate.threatManager.allInfectedObjList.contains("com.example.adware"))

        // Untrusted again, the next scan reports it.
        delegate.trustedThreatManager.delete("com.example.adware")
        // Deleting the trust by package name is enough for the same definition to be reported
        // again.
        scan("DeviceScanManual")
        assertTrue(delegate.threatManager.allInfectedObjList.contains("com.example.adware"))
        // (removed again: the engine's threat store is process-wide, and later tests' scans would report it)
        delegate.threatManager.processThreat(com.zenrivio.sdk.vsm.threat.common.VSMActionType.DELETE,
            delegate.threatManager.getThreatInObject("com.example.adware")!![0], null, null)
    }
}
