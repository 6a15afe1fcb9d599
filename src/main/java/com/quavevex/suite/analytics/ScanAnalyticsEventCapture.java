/*
 * Each public method fixes an event name, an action and some fields, then passes them to one
 * private helper. That helper builds an "event" report in the category "Security Scan" and hands
 * it to a new ReportManagerDelegate. No state is kept between calls.
 */
package com.quavevex.suite.analytics;

import android.content.Context;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;

/**
 * The analytics events of the home scan screen.
 */
public class ScanAnalyticsEventCapture {

    private void send(Context context, String event, String action, String... fields) {
        ReportManager manager = new ReportManagerDelegate(context);
        // With reporting unavailable, the event is dropped, not queued.
        if (!manager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("event");
        report.putField("event", event);
        report.putField("category", "Security Scan");
        report.putField("action", action);
        // The fields are read as key, value pairs, and a lone last key is skipped: ("trigger",
        // "x", "label") puts only trigger.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            report.putField(fields[i], fields[i + 1]);
        }
        manager.report(report);
    }

    public void sendScanInitiateEvent(Context context, String trigger, boolean fromMessaging) {
        // fromMessaging picks the label: true gives "Messaging", false gives "Manual".
        send(context, "security_scan_initiate", "Scan Initiate", "trigger", trigger, "label", fromMessaging ? "Messaging" : "Manual");
    }

    public void sendQuickScanInitiateEvent(Context context, String trigger) {
        send(context, "security_scan_quick_initiate", "Quick Scan Initiate", "trigger", trigger);
    }

    public void sendQuickScanCompleteEvent(Context context, String durationMs, String threatState, String trigger) {
        // The duration goes out as the caller's string, unchanged.
        send(context, "security_scan_complete", "Scan Complete", "duration", durationMs, "label", threatState, "trigger", trigger);
    }

    public void sendScanSummaryScreen(Context context, String trigger, String threatState, String count) {
        send(context, "security_scan_summary", "Scan Summary", "trigger", trigger, "label", threatState, "value", count);
    }

    public void reportRemoveManyClickEvent(int count, Context context) {
        // The count becomes the value field, so 3 gives "3".
        send(context, "security_scan_remove_all", "Remove All", "value", String.valueOf(count));
    }
}
