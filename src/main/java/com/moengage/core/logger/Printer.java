package com.moengage.core.logger;

import androidx.annotation.Nullable;

/**
 * Logging front end; d, e, f, i, v and w map to priorities 4, 2, 1, 0, 5 and 3.
 */
public interface Printer {

    /**
     * Registers an adapter that will receive every later log call it accepts.
     */
    void addAdapter(LogAdapter logAdapter);

    void clearAllAdapters();

    void d(String message, @Nullable Throwable throwable);

    void e(String message, @Nullable Throwable throwable);

    void f(String message, @Nullable Throwable throwable);

    void i(String message, @Nullable Throwable throwable);

    /**
     * log
     *
     * @param priority  it is classify the message. 0-Info 1-Fatal 2-Error 3-Warning 4-Debug 5-Verbose
     * @param message  message of the log
     * @param throwable optional throwable whose stack trace is appended to the message
     * @param tag       The tag the message will bring
     */
    void log(int priority, String tag, String message, @Nullable Throwable throwable);

    /**
     * Removes one occurrence of the adapter, if present.
     */
    void removeAdapter(LogAdapter logAdapter);

    /** set tag */
    void setTag(String tag);

    void v(String message, @Nullable Throwable throwable);

    void w(String message, @Nullable Throwable throwable);
}
