/*
 * Each method builds one event Report with fixed feature, category and action fields plus the
 * values passed in, and sends it through a new ReportManagerDelegate. The delegate is built per
 * call from the given context. Each method returns early when the delegate is not available, so a
 * null context sends nothing. The field names are the ones ReportManagerDelegate maps to parts of
 * the hit; any other name reaches the hit as a custom field.
 */
package com.zenrivio.analytics;

import android.content.Context;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;

import java.util.Map;

/**
 * Analytics reports that several screens send alike.
 */
public class AnalyticsEventCapture {

    /**
     * The user opened a feature (tile or menu entry).
     */
    public void reportFeatureClick(Context context, String feature) {
        // This is the only instance method here, so callers need an AnalyticsEventCapture object
        // for it.
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("event");
        report.putField("event", "application_feature_click");
        report.putField("category", "Application");
        report.putField("action", "Feature Click");
        // The feature name goes into both label and feature, so the same string appears twice on
        // the hit.
        report.putField("label", feature);
        report.putField("feature", feature);
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        reportManager.report(report);
    }

    /**
     * The user opened app privacy from the app privacy card, with the counts the card showed.
     */
    public static void reportCardAPClicked(Context context, int riskAppCount, int highRatedAppCount, String trigger) {
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("event");
        report.putField("event", "app_privacy_card_clicked");
        report.putField("feature", "Privacy");
        report.putField("category", "App Privacy");
        report.putField("action", "Card Clicked");
        report.putField("trigger", trigger);
        // The counts go to the numbered labels as text and their sum to value. For example, 3
        // risky and 2 high-rated apps give labels "3" and "2" and value "5".
        report.putField("Event.Label.1", String.valueOf(riskAppCount));
        report.putField("Event.Label.2", String.valueOf(highRatedAppCount));
        report.putField("value", String.valueOf(riskAppCount + highRatedAppCount));
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        reportManager.report(report);
    }

    /**
     * The app has been activated.
     */
    public static void sendLifeCycleActivatedEvent(Context context) {
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("event");
        report.putField("event", "lifecycle_activated");
        report.putField("feature", "General");
        report.putField("category", "Lifecycle");
        report.putField("action", "Activated");
        // There is no userInitiated field, so the delegate never marks this hit as user-initiated.
        report.putField("interactive", "false");
        reportManager.report(report);
    }

    /**
     * A screen of identity protection was shown, with the time it took to load (ms) and its type.
     */
    public static void sendDwsScreenEventReport(Context context, String screen, long loadTime, String screenType) {
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("event");
        // hit_type has no mapping in ReportManagerDelegate, so it reaches the hit as a custom
        // attribute; engagement_interactive "1" counts as interactive.
        report.putField("hit_type", "event");
        report.putField("event", "mms_screen_load");
        report.putField("feature", "id_protection");
        report.putField("category", "protection");
        report.putField("action", "mms_screen_load");
        report.putField("screen", screen);
        report.putField("trigger", "manual request");
        report.putField("engagement_interactive", "1");
        report.putField("label", "success");
        report.putField("Event.Label.3", screenType);
        // The load time is sent as decimal text, so 1250 ms gives "1250".
        report.putField("Event.Label.4", String.valueOf(loadTime));
        reportManager.report(report);
    }

    /**
     * A newly installed app was scanned: misc holds scan_time, alert_state and scan_trigger, status
     * the scan switches (status_oas, status_oss, status_file_scan) and appInfo the scanned app.
     */
    public static void sendQuickScanCompleteEvent(Context context, Map<String, String> misc,
            Map<String, Boolean> status, Map<String, String> appInfo) {
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("event");
        report.putField("event", "security_scan_quick_scan_complete");
        report.putField("feature", "Security");
        report.putField("category", "Security Scan");
        report.putField("action", "Quick Scan Complete");
        report.putField("interactive", "false");
        // Each map is optional, and a null map skips its fields. A key missing from a present map
        // puts a null value on the report.
        if (misc != null) {
            report.putField("trigger", misc.get("scan_trigger"));
            report.putField("value", misc.get("scan_time"));
            report.putField("Product_AlertState", misc.get("alert_state"));
        }
        if (status != null) {
            // A missing or null switch reads as Disabled, through state.
            report.putField("Product_Settings_RealTimeScanState", state(status.get("status_oas")));
            report.putField("Product_Settings_ScheduledScanState", state(status.get("status_oss")));
            report.putField("Product_Settings_FileScanState", state(status.get("status_file_scan")));
        }
        if (appInfo != null) {
            report.putField("Product_ThirdPartyApp_AppName", appInfo.get("scanned_app_name"));
            report.putField("Product_ThirdPartyApp_AppPackage", appInfo.get("scanned_app_package"));
            report.putField("Product_ThirdPartyApp_AppVersion", appInfo.get("scanned_app_version"));
        }
        reportManager.report(report);
    }

    private static String state(Boolean enabled) {
        // Null and false both give "Disabled"; only Boolean.TRUE gives "Enabled".
        return Boolean.TRUE.equals(enabled) ? "Enabled" : "Disabled";
    }
}
