package com.moengage.core.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Interface to manage different log adapters
 */
public interface LogAdapter {

    /**
     * Decides whether the log should be printed or not
     *
     * @param logLevel defines as: 0-Info 1-Fatal 2-Error 3-Warning 4-Debug 5- Verbose
     * @param tag TAG
     * @return true if the priority should be logged as well as the tag
     */
    boolean isLoggable(int logLevel, String tag);

    /**
     * Print the log
     *
     * @param priority   defines as: 0-Info 1-Fatal 2-Error 3-Warning 4-Debug 5-Verbose
     * @param tag        Tag
     * @param logMessage Log message
     */
    void log(int priority, @Nullable String tag, @NonNull String logMessage);
}
