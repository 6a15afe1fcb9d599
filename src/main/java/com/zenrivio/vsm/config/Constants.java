/*
 * Integer codes for the kind of manual scan; VsmConfig falls back to PREF_SCAN_TYPE_FULL when no
 * kind is stored.
 */
package com.zenrivio.vsm.config;

/**
 * Device scan setting values.
 */
public final class Constants {
    public static final int PREF_SCAN_TYPE_QUICK = 0;
    public static final int PREF_SCAN_TYPE_FULL = 1;
    public static final int PREF_SCAN_TYPE_CUSTOM = 2;

    private Constants() {
    }
}
