/*
 * Sends engagement campaign events to the report manager. Four wrappers fix the hit event (clicked
 * or viewed) and the channel (push or email) and pass no message text. Each one delegates to
 * sendEventReport, which builds a single event report, fills its fields and submits it through a
 * new ReportManagerDelegate.
 */
package com.zenrivio.identity.analytics

import android.content.Context
import com.zenrivio.analytics.report.ReportManagerDelegate
import com.zenrivio.analytics.report.builder.ReportBuilder
import com.zenrivio.android.debug.Tracer

object EngagementCampaignAnalytics {
    fun sendPushEventClickedReport(
        context: Context, campaignId: String,
    ) {
        sendEventReport(
            context,
            campaignId,
            "campaign_clicked",
            "push",
            ""
        )
    }

    fun sendPushEventViewedReport(
        context: Context, campaignId: String,
    ) {
        sendEventReport(
            context,
            campaignId,
            "campaign_view",
            "push",
            ""
        )
    }

    fun sendEmailEventClickedReport(
        context: Context, campaignId: String,
    ) {
        sendEventReport(
            context,
            campaignId,
            "campaign_clicked",
            "email",
            ""
        )
    }

    fun sendEmailEventViewedReport(
        context: Context, campaignId: String,
    ) {
        sendEventReport(
            context,
            campaignId,
            "campaign_view",
            "email",
            ""
        )
    }

    /**
     * hitEventId fills both event and action, and campaignTypeTrigger becomes trigger. For
     * example, sendEmailEventViewedReport yields event and action campaign_view with trigger
     * email.
     */
    fun sendEventReport(
        context: Context,
        campaignId: String,
        hitEventId: String,
        campaignTypeTrigger: String,
        campaignMessage: String,
    ) {
        // Logs under the MessagingCampaignAnalytics tag, not under this object's name.
        if (Tracer.isLoggable("MessagingCampaignAnalytics", 3))
            Tracer.d("MessagingCampaignAnalytics", "send sendEventReport")
        val reportManager = ReportManagerDelegate(context)
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", hitEventId)
        // Feature and category are fixed, so every campaign event lands under messaging and
        // engagement whatever the channel.
        report.putField("feature", "messaging")
        report.putField("category", "engagement")
        report.putField("action", hitEventId)
        report.putField("trigger", campaignTypeTrigger)
        report.putField("engagement_interactive", "1")
        report.putField("Event.Label.1", campaignId)  // Campaign id
        report.putField("Event.Label.2", campaignMessage)
        reportManager.report(report)
    }
}
