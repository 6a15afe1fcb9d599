/*
 * Turns flow analytics into event and screen reports. Each call builds a fresh report manager for
 * the context and returns at once when it is unavailable, so nothing is built or sent. Otherwise
 * it creates a report of type "event" or "screen", adds each non-empty field under a fixed name,
 * and submits it. The short event overload routes to the full one with no value or extra labels.
 */
package com.zenrivio.partner.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;

/**
 * Reports the carrier (CSP) flows' events and screen views through the app's report manager.
 * Empty values are left out of the report.
 */
public class TMOGAReporting {

    private TMOGAReporting() {
    }

    public static void CSPEventReport(Context context, String event, String action, String label,
                                      String trigger, String screen, String feature, String category,
                                      String interactive, String userInitiated) {
        // Passes an empty value and empty labels with withValue false, so value, label1 and label2
        // never appear in these reports.
        CSPEventReport(context, event, action, label, "", "", "", trigger, screen, feature, category,
                interactive, userInitiated, false);
    }

    /**
     * @param value     a number or code that goes with the label
     * @param label1    further detail, such as an error message
     * @param label2    a second detail
     * @param withValue whether value is reported
     */
    public static void CSPEventReport(Context context, String event, String action, String label,
                                      String value, String label1, String label2, String trigger,
                                      String screen, String feature, String category,
                                      String interactive, String userInitiated, boolean withValue) {
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("event");
        put(report, "event", event);
        put(report, "action", action);
        put(report, "label", label);
        // The value is added only when asked for, so a caller can pass a placeholder without it
        // being reported. Even when asked for, put drops an empty value.
        if (withValue) {
            put(report, "value", value);
        }
        put(report, "label1", label1);
        put(report, "label2", label2);
        put(report, "trigger", trigger);
        put(report, "screen", screen);
        put(report, "feature", feature);
        put(report, "category", category);
        put(report, "interactive", interactive);
        put(report, "userInitiated", userInitiated);
        reportManager.report(report);
    }

    public static void CSPScreenEventsReport(Context context, String screen, String trigger,
                                             String feature, String userInitiated) {
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("screen");
        put(report, "screen", screen);
        put(report, "trigger", trigger);
        put(report, "feature", feature);
        put(report, "userInitiated", userInitiated);
        reportManager.report(report);
    }

    private static void put(Report report, String name, String value) {
        // TextUtils.isEmpty treats null and "" alike, so callers may pass either to leave a field
        // out.
        if (!TextUtils.isEmpty(value)) {
            report.putField(name, value);
        }
    }
}
