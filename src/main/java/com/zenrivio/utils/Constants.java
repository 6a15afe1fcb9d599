/*
 * Plain static fields that the scan screens read and assign directly; each process starts from the
 * values below.
 */
package com.zenrivio.utils;

/**
 * The home scan screen's state, shared by the scan screen and its helpers.
 * mStage: 1 idle, 5 scanning, 6 scan finished, 9 finished clean (shown for a moment).
 * screenStage: 8 main screen, 7 summary screen. colorStage: 10 blue, 11 green.
 */
public final class Constants {
    public static int mStage = 1;
    public static int screenStage = 8;
    public static int colorStage = 10;
    public static boolean isScanCancelled = false;

    private Constants() {
    }
}
