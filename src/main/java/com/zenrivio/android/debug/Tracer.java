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
        return Log.isLoggable(tag, level) || TroubleShootingLogger.isRunning();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        TroubleShootingLogger.log(Log.DEBUG, tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
        TroubleShootingLogger.log(Log.DEBUG, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        TroubleShootingLogger.log(Log.INFO, tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
        TroubleShootingLogger.log(Log.INFO, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        TroubleShootingLogger.log(Log.WARN, tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
        TroubleShootingLogger.log(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        TroubleShootingLogger.log(Log.ERROR, tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        TroubleShootingLogger.log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }
}
