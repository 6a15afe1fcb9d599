/*
 * Initializes Track on each construction with a context. report picks a screen or event tracker by
 * the report type, applies the fields in insertion order and calls finish once all are applied.
 */
package com.zenrivio.analytics.report;

import android.content.Context;

import com.elmetor.analytics.api.Track;
import com.elmetor.analytics.api.trackers.EventTracker;

import java.util.Map;

/**
 * The program's {@link ReportManager}: hands each report to the analytics library ({@link Track}).
 * An "event" report becomes the event named by its "event" field, a "screen" report the screen named
 * by its "screen" field. The report fields that name a part of the hit (feature, category, action,
 * label, Event.Label.1-4, trigger, screen, value, interactive or engagement_interactive, userInitiated,
 * desired) go to that part; every other field goes on the hit under its own name. It needs a
 * context: without one (a fragment already detached) it is not available and drops reports.
 */
public class ReportManagerDelegate implements ReportManager {

    private final Context context;

    public ReportManagerDelegate(Context context) {
        this.context = context;
        if (context != null) {
            Track.initialize(context);
        }
    }

    @Override
    public boolean isAvailable() {
        return context != null;
    }

    @Override
    public void report(Report report) {
        // A null report is dropped silently, as is any report when no context was given.
        if (!isAvailable() || report == null) {
            return;
        }
        // Any type other than "screen", including null, is sent as an event named by the event
        // field.
        EventTracker tracker = "screen".equals(report.getType())
                ? Track.screen(report.getField("screen"))
                : Track.event(report.getField("event"));
        for (Map.Entry<String, String> field : report.getFields().entrySet()) {
            String value = field.getValue();
            switch (field.getKey()) {
                case "feature": tracker.feature(value); break;
                case "category": tracker.category(value); break;
                case "action": tracker.action(value); break;
                case "label": tracker.label(value); break;
                case "Event.Label.1": tracker.label1(value); break;
                case "Event.Label.2": tracker.label2(value); break;
                case "Event.Label.3": tracker.label3(value); break;
                case "Event.Label.4": tracker.label4(value); break;
                case "trigger": tracker.trigger(value); break;
                // On a screen hit the screen field already names the hit, so it is set as an
                // attribute only on event hits.
                case "screen":
                    if (!"screen".equals(report.getType())) {
                        tracker.screen(value);
                    }
                    break;
                // The value field is renamed to hit_value on the hit.
                case "value": tracker.add("hit_value", value); break;
                case "interactive":
                // Both names set the same flag; if a report holds both, they are applied in
                // insertion order.
                case "engagement_interactive": tracker.interactive(isTrue(value)); break;
                case "userInitiated":
                    // userInitiated has no false form, so a false value simply omits the call.
                    if (isTrue(value)) {
                        tracker.userInitiated();
                    }
                    break;
                case "desired": tracker.desired(isTrue(value)); break;
                // Unmapped names, including the event field itself and hit_type, go on the hit as
                // custom attributes.
                default: tracker.add(field.getKey(), value);
            }
        }
        tracker.finish();
    }

    private static boolean isTrue(String value) {
        // Accepts "1" and "true" in any case; null and every other text, such as "yes" or "0", is
        // false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
