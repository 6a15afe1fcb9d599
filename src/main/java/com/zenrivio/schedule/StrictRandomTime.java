/*
 * Moves a time of day out of the first minute of any hour or half hour.
 */
package com.zenrivio.schedule;

/**
 * Random trigger times that stay off the exact hours and half hours, where many devices would
 * otherwise meet the servers at once.
 */
public final class StrictRandomTime {

    private StrictRandomTime() {
    }

    /**
     * Seconds after midnight, moved past the first minute of an hour or half hour: 7200 (2:00:00)
     * becomes 7260 (2:01:00), 7230 becomes 7260, 7260 stays.
     */
    public static int avoidTriggerOnJust30Minutes(int secondsOfDay) {
        // The remainder is the position inside the current half hour; below 60 it lies in the
        // first minute and is moved to that minute's end.
        int inHalfHour = secondsOfDay % 1800;
        return inHalfHour < 60 ? secondsOfDay + 60 - inHalfHour : secondsOfDay;
    }
}
