/*
 * Counts URL checks, risky results and open-anyway clicks in the site advisor's persistent store,
 * and keeps the latest check's status and content type in memory only. The counter methods read,
 * add and write back under a class-wide lock, and reportGA logs both kinds of data.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.encryption.storage.SettingsStorage;

/**
 * Keeps the site advisor's report: how many pages were checked, how many of them were risky
 * (a status other than 0) and how often the user opened a blocked page anyway; the counters live
 * in the site advisor's store. The last check's status and content type are kept for reportGA.
 */
public class SiteAdvisorReporter {

    private static final String TAG = "SiteAdvisorReporter";
    static final String KEY_URLS_CHECKED = "report_urls_checked";
    static final String KEY_URLS_RISKY = "report_urls_risky";
    static final String KEY_OPEN_ANYWAY = "report_open_anyway";

    private final Context mContext;
    /**
     * Volatile, so reportGA on another thread sees the latest updateReport values. Both start at 0
     * and are lost when the process ends.
     */
    private volatile int mLastStatus;
    private volatile int mLastContentType;

    public SiteAdvisorReporter(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The result of the latest check. */
    public void updateReport(int status, int contentType) {
        mLastStatus = status;
        mLastContentType = contentType;
    }

    public void sendUrlAccessEvent(String url, int status) {
        SettingsStorage settings = SAStorageAgent.getSettings(mContext);
        // The lock spans the read and the write, so two events cannot both read the same count and
        // lose an increment. It is class-wide because each instance fetches its own store handle.
        synchronized (SiteAdvisorReporter.class) {
            settings.transaction()
                    .putInt(KEY_URLS_CHECKED, settings.getInt(KEY_URLS_CHECKED, 0) + 1)
                    .putInt(KEY_URLS_RISKY, settings.getInt(KEY_URLS_RISKY, 0) + (status != 0 ? 1 : 0))
                    .commit();
        }
    }

    public void sendOpenAnywayButtonClickEvent(String url) {
        SettingsStorage settings = SAStorageAgent.getSettings(mContext);
        synchronized (SiteAdvisorReporter.class) {
            settings.transaction()
                    .putInt(KEY_OPEN_ANYWAY, settings.getInt(KEY_OPEN_ANYWAY, 0) + 1)
                    .commit();
        }
    }

    /** A reputation query finished: logs the report so far. */
    public void reportGA() {
        SettingsStorage settings = SAStorageAgent.getSettings(mContext);
        Tracer.d(TAG, "checked=" + settings.getInt(KEY_URLS_CHECKED, 0)
                + " risky=" + settings.getInt(KEY_URLS_RISKY, 0)
                + " openAnyway=" + settings.getInt(KEY_OPEN_ANYWAY, 0)
                + " last=" + mLastStatus + "/" + mLastContentType);
    }
}
