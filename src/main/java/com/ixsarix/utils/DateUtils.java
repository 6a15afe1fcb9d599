/*
 * Formats instants as text with SimpleDateFormat, creating one new formatter per call.
 */
package com.ixsarix.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the app.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The current time in UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'". */
    public static String getTimeInUTC() {
        // Locale.US keeps digits and separators ASCII on every device; the 'Z' is a literal, so it
        // is only true because the zone is set to UTC next.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The given time in the device's time zone, "MM/dd/yyyy HH:mm" (24-hour clock). */
    public static String getTimeIn24HrsFormat(Context context, long timeMillis) {
        // No time zone is set here, so the formatter uses the device's default zone.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(new Date(timeMillis));
    }
}
