package com.ixsarix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts sent to the servers.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The current time in UTC, as "yyyyMMddHHmmss". */
    public static String getTimeInUTC() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
