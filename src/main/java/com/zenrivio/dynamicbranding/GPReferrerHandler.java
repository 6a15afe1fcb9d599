/*
 * Sends one analytics event that carries the stored branding id. It reads the id through
 * DynamicBrandingManagerDelegate and builds the report only when there is an id and reporting can
 * accept it.
 */
package com.zenrivio.dynamicbranding;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;

/**
 * The Google Play install referrer's branding: once the user accepted the EULA, the branding the
 * install came with is reported.
 */
public final class GPReferrerHandler {

    private GPReferrerHandler() {
    }

    public static void reportReferalEvents(Context context) {
        String brandingId = new DynamicBrandingManagerDelegate(context).getBrandingId();
        ReportManager reportManager = new ReportManagerDelegate(context);
        // When there is no id (null or empty) or reporting is unavailable, nothing is sent, and
        // this code keeps nothing to send later.
        if (!TextUtils.isEmpty(brandingId) && reportManager.isAvailable()) {
            Report report = ReportBuilder.build("event");
            report.putField("event", "lifecycle_install_referrer");
            report.putField("category", "Lifecycle");
            report.putField("action", "Install Referrer");
            // The branding id goes out as the event label.
            report.putField("label", brandingId);
            report.putField("feature", "General");
            reportManager.report(report);
        }
    }
}
