/*
 * Callers check isAvailable before building a report and then hand it to report.
 */
package com.zenrivio.analytics.report;

/**
 * Sends analytics reports.
 */
public interface ReportManager {

    /**
     * Whether reports can be sent now.
     */
    boolean isAvailable();

    void report(Report report);
}
