/*
 * Builds one analytics event from the stored EULA version and acceptance time and hands it to the
 * report manager on a background worker. Callers only construct the model and call
 * scheduleEulaTrack. The values are read when the task runs, not when it is scheduled.
 */
package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

/**
 * Reports, in the background, which EULA version the user accepted and when.
 */
public class EulaDetailsTrackModel {

    private final Context mContext;

    public EulaDetailsTrackModel(Context context) {
        // The application context lives as long as the process, so the queued task holds no
        // screen.
        mContext = context.getApplicationContext();
    }

    public void scheduleEulaTrack() {
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                ReportManager reportManager = new ReportManagerDelegate(mContext);
                // When reporting is unavailable the event is dropped, and nothing here retries it.
                if (reportManager.isAvailable()) {
                    Report report = ReportBuilder.build("event");
                    report.putField("event", "lifecycle_eula_details");
                    report.putField("category", "Lifecycle");
                    report.putField("action", "Eula Details");
                    report.putField("label", ConfigManager.getInstance(mContext).getEulaVersion());
                    report.putField("value", String.valueOf(StateManager.getInstance(mContext).getEulaAcceptTime()));
                    report.putField("feature", "General");
                    reportManager.report(report);
                }
            }
        });
    }
}
