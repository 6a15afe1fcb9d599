package com.zenrivio.identity.ui.fragment

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.zenrivio.analytics.report.ReportManager
import com.zenrivio.analytics.report.ReportManagerDelegate
import com.zenrivio.analytics.report.builder.ReportBuilder
import com.zenrivio.android.debug.Tracer

/**
 * Base dialog Fragment
 * Contains helper methods for all identity protection Dialog
 */
open class IdentityBaseDialogFragment : DialogFragment() {

    /**
     * Logging tag shared by all subclasses, since it names this base class.
     */
    private val tag: String = IdentityBaseDialogFragment::class.java.simpleName

    /**
     * Set in onCreate and turned into a duration on the first onResume. It is 0 afterwards, so
     * only the first resume after creation reports a real load time.
     */
    private var startTime: Long = 0

    /**
     * Screen name reported with the screen load event in Analytics.
     */
    protected var screenName: String = ""

    /**
     * Screen type reported with the screen load event in Analytics.
     */
    protected var screenType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        if (startTime != 0L) {
            // For example, a create at 5000 and a resume at 5420 gives 420 ms. A later resume of
            // the same instance sends 0.
            startTime = System.currentTimeMillis() - startTime
        }
        sendScreenEventReport()
        startTime = 0L
    }

    /**
     * Send Screen Event Report to
     * [ReportManager] for Analytics.
     *
     * @param screenName
     * Screen from where event is generate.
     * @param loadTime
     * Time taken to complete screen load
     * @param screenType
     * Screen Type
     */
    protected open fun sendScreenEventReport(screenName: String, loadTime: Long, screenType: String?) {
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "sendScreenEventReport$screenName load time$loadTime")
        }
        // Fields go to the analytics report as they are. Load time is sent as a decimal string of
        // milliseconds, and the screen type may be null.
        val reportManager: ReportManager = ReportManagerDelegate(activity)
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", "mms_screen_load")
        report.putField("feature", "id_protection")
        report.putField("category", "protection")
        report.putField("action", "mms_screen_load")
        report.putField("screen", screenName)
        report.putField("trigger", "manual request")
        report.putField("engagement_interactive", "1")
        report.putField("label", "success")
        report.putField("Event.Label.3", screenType)
        report.putField("Event.Label.4", loadTime.toString())
        reportManager.report(report)
    }

    /**
     * Uses whatever screenName and screenType the subclass set before onResume. Otherwise both
     * stay empty strings.
     */
    private fun sendScreenEventReport() {
        sendScreenEventReport(screenName, startTime, screenType)
    }
}
