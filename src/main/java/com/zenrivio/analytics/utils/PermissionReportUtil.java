/*
 * Turns one permission request into one analytics event per permission, all sent through a
 * ReportManagerDelegate made for each call. Each event carries fixed event, feature and category
 * fields, while action, label and interactive come from the request and its results.
 */
package com.zenrivio.analytics.utils;

import android.content.Context;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;

/**
 * Reports runtime permission requests: one event per permission.
 */
public final class PermissionReportUtil {

    private PermissionReportUtil() {
    }

    /**
     * Without results, each permission is reported as requested (before the system asks); with
     * results, as granted or denied by the user.
     */
    public static void sendEventReport(Context context, String trigger, String[] permissions, boolean[] results) {
        // Returns before the context is touched, so an empty request sends nothing.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // results is matched by index, and a missing entry counts as denied. Example:
            // permissions {A, B} with results {true} gives A Granted and B Denied.
            String action = results == null ? "Permission Requested"
                    : (i < results.length && results[i] ? "Permission Granted" : "Permission Denied");
            Report report = ReportBuilder.build("event");
            report.putField("event", "app_permission");
            report.putField("feature", "General");
            report.putField("category", "Permissions");
            report.putField("action", action);
            report.putField("label", permissions[i]);
            report.putField("trigger", trigger);
            // The string "true" when results were given, else "false".
            report.putField("interactive", String.valueOf(results != null));
            reportManager.report(report);
        }
    }
}
