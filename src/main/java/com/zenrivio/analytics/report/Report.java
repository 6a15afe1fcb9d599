/*
 * Keeps the fields in a LinkedHashMap, so they are read back in the order first set, and setting a
 * name again keeps its first position.
 */
package com.zenrivio.analytics.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics report: its type ("event" or "screen") and the named fields set on it. Made by
 * {@link com.zenrivio.analytics.report.builder.ReportBuilder}, sent by a {@link ReportManager}.
 */
public class Report {

    private final String type;
    private final Map<String, String> fields = new LinkedHashMap<>();

    public Report(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Sets a field; a later value under the same name replaces the earlier one.
     */
    public void putField(String name, String value) {
        fields.put(name, value);
    }

    public String getField(String name) {
        return fields.get(name);
    }

    public Map<String, String> getFields() {
        // Returns the live map, not a copy, so changes made by the caller show up in the report.
        return fields;
    }
}
