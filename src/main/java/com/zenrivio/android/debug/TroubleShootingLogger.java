package com.zenrivio.android.debug;

/**
 * The troubleshooting (debug) log capture: whether one is running.
 */
public final class TroubleShootingLogger {

    private static volatile boolean sRunning;

    private TroubleShootingLogger() {
    }

    public static boolean isRunning() {
        return sRunning;
    }
}
