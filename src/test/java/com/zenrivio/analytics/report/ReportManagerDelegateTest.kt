/*
 * Checks that ReportManagerDelegate turns a report into a tracking hit. The test reads each
 * message logged under the tag Track, parses it as JSON, and compares the fields. A delegate made
 * without a context reports itself unavailable and writes no hit.
 */
package com.zenrivio.analytics.report

import com.elmetor.analytics.api.Track
import com.zenrivio.analytics.report.builder.ReportBuilder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ReportManagerDelegateTest {

    /**
     * Hits are read back from Robolectric's captured log as one JSON object per message tagged
     * Track, in the order they were written.
     */
    private fun hits() = ShadowLog.getLogsForTag("Track").map { JSONObject(it.msg) }

    @Test
    fun eventReportIsHandedToTrackWithItsFieldsAndTheUserAttributes() {
        // The user attribute is set on Track before reporting, so the hit carries it under
        // user_attributes.
        Track.userAttribute().add("TMO_RegistrationStatus", "registered").finish()
        val manager: ReportManager = ReportManagerDelegate(RuntimeEnvironment.getApplication())
        val report = ReportBuilder.build("event")
        report.putField("event", "lifecycle_eulaAccepted")
        report.putField("category", "Lifecycle")
        report.putField("action", "Eula Accepted")
        report.putField("interactive", "true")
        report.putField("Event.Label.3", "popup")
        report.putField("Product_AlertState", "Green")
        manager.report(report)

        val hit = hits().last()
        assertEquals("event", hit.getString("hit_type"))
        assertEquals("lifecycle_eulaAccepted", hit.getString("hit_event_id"))
        assertEquals("Lifecycle", hit.getString("hit_category_0"))
        assertEquals("Eula Accepted", hit.getString("hit_action"))
        // interactive given as true comes out as 1, and Event.Label.3 comes out as hit_label_3, so
        // field names and values are mapped rather than copied.
        assertEquals("1", hit.getString("hit_engagement_interactive"))
        assertEquals("popup", hit.getString("hit_label_3"))
        assertEquals("Green", hit.getString("Product_AlertState"))
        assertEquals("registered", hit.getJSONObject("user_attributes").getString("TMO_RegistrationStatus"))
    }

    @Test
    fun withoutContextNothingIsSent() {
        val manager = ReportManagerDelegate(null)
        // Comparing the count of hits before and after makes the check independent of hits already
        // in the log.
        val before = hits().size
        manager.report(ReportBuilder.build("screen").apply { putField("screen", "Main") })
        assertFalse(manager.isAvailable)
        assertEquals(before, hits().size)
    }
}
