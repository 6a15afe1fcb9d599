/*
 * Builds broadcast action names from the app's package name, so two apps sharing this code never
 * receive each other's actions.
 */
package com.zenrivio.vsm.config;

import android.content.Context;

/**
 * The product's names for the device scan's broadcasts.
 */
public class Customization {

    public enum CustomizedString {
        ACTION_STOP_SCAN
    }

    private final String packageName;

    private Customization(Context context) {
        packageName = context.getPackageName();
    }

    public static Customization getInstance(Context context) {
        return new Customization(context.getApplicationContext());
    }

    public String getCustomizedString(CustomizedString key) {
        // For example, ACTION_STOP_SCAN in package a.b becomes "a.b.vsm.ACTION_STOP_SCAN";
        // getInstance builds a new object on every call.
        return packageName + ".vsm." + key.name();
    }
}
