/*
 * Reports a screen-load event for the identity protection onboarding flow. Only the screen name
 * varies; every other field is fixed.
 */
package com.zenrivio.identity.analytics

import android.content.Context
import com.zenrivio.analytics.report.ReportManagerDelegate
import com.zenrivio.analytics.report.builder.ReportBuilder
import com.zenrivio.android.debug.Tracer

object ScreenEvents {
    /**
     * This is nullable because KClass.simpleName can return null, and Tracer receives it as it is.
     */
    val TAG: String? = ScreenEvents::class.simpleName

    fun sendScreenEventReport(screenName: String?, context: Context) {
        if (Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, "sendScreenEventReport")
        val reportManager = ReportManagerDelegate(context)
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", "mms_screen_load")
        report.putField("feature", "id_protection")
        report.putField("category", "onboarding")
        report.putField("action", "mms_screen_load")
        // screenName may be null and is passed straight to putField.
        report.putField("screen", screenName)
        report.putField("trigger", "manual request")
        report.putField("engagement_interactive", "1")
        report.putField("label", "success")
        // Labels 2 to 4 hold fixed literal names, not measured values, so every report carries the
        // same three strings.
        report.putField("Event.Label.2", "screensequenceid")
        report.putField("Event.Label.3", "education")
        report.putField("Event.Label.4", "time")

        reportManager.report(report)
    }

}
