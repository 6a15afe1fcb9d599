/*
 * Creates a fresh Report of the given type on every call; nothing is cached or shared between
 * reports.
 */
package com.zenrivio.analytics.report.builder;

import com.zenrivio.analytics.report.Report;

/**
 * Starts a report of the given type ("event" or "screen").
 */
public final class ReportBuilder {

    private ReportBuilder() {
    }

    public static Report build(String type) {
        return new Report(type);
    }
}
