/*
 * Holds a repeat interval in whole days plus an extra first-run offset, both converted to
 * milliseconds for scheduling.
 */
package com.zenrivio.schedule;

import java.util.concurrent.TimeUnit;

/**
 * A schedule that fires every given number of days, the first time after that many days plus the
 * given offset.
 */
public class DailyTrigger {

    private final int mDays;
    private final long mOffsetMillis;

    public DailyTrigger(int days, long offsetMillis) {
        mDays = days;
        mOffsetMillis = offsetMillis;
    }

    public long getIntervalMillis() {
        return TimeUnit.DAYS.toMillis(mDays);
    }

    public long getFirstDelayMillis() {
        // For example, 1 day with a 7,200,000 ms offset gives a first delay of 93,600,000 ms,
        // which is 26 hours.
        return getIntervalMillis() + mOffsetMillis;
    }

    @Override
    public String toString() {
        return "DailyTrigger{every " + mDays + " days, offset " + mOffsetMillis + " ms}";
    }
}
