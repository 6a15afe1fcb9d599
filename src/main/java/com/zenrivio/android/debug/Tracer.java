/*
 * Every level method goes to one private println, which folds an optional Throwable's stack trace
 * into the message. The package-visible println then writes the line to both sinks, and McLog uses
 * that entry too. The print methods don't check the level themselves, so the isLoggable guard has
 * to come from the caller.
 */
package com.zenrivio.android.debug;

import android.util.Log;

/**
 * The legacy modules' log front. Callers guard each message with {@link #isLoggable(String, int)},
 * passing an android.util.Log level (VERBOSE 2 .. ASSERT 7); the level that passes for a tag is the
 * platform's (INFO and up by default, lower once "log.tag.TAG" is set), and every level while the
 * troubleshooting log capture runs ({@link TroubleShootingLogger}), which gets each message too.
 */
public final class Tracer {

    private Tracer() {
    }

    public static boolean isLoggable(String tag, int level) {
        // A running capture lets every tag and level pass, so starting it raises log volume
        // everywhere at once.
        return Log.isLoggable(tag, level) || TroubleShootingLogger.isRunning();
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        println(Log.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        println(Log.INFO, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        println(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        println(Log.ERROR, tag, msg, tr);
    }

    private static void println(int level, String tag, String msg, Throwable tr) {
        // String.valueOf turns a null message into "null", and so does the concatenation; with a
        // Throwable, its stack follows on new lines.
        println(level, tag, tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr));
    }

    /** Logs one line to the platform's log and, while it runs, to the troubleshooting log capture. */
    static void println(int level, String tag, String line) {
        Log.println(level, tag, line);
        // log returns at once when no capture runs, so then only the platform write costs
        // anything.
        TroubleShootingLogger.log(level, tag, line);
    }
}
