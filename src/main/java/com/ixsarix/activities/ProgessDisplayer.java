package com.ixsarix.activities;

import com.ixsarix.backup.DataTypes;

/**
 * A screen that shows how a backup or restore of the user's data goes, one row per data type.
 * Called from the background task that does the work.
 */
public interface ProgessDisplayer {

    /** Progress of the whole job: item currentPosition of total, percent done. */
    void updateProgess(int total, int currentPosition, int percent);

    /** Progress of one data type: percent done of total (100). */
    void updateProgess(DataTypes dataType, int percent, int total);

    /** The state of one data type changed (started, done, failed, cancelled). */
    void updateUI(DataTypes dataType);

    /** The same, by the row's action id. */
    void updateUI(int actionId);
}
