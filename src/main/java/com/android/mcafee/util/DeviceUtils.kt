/*
 * Checks for the system feature the platform reports when Android apps run on ChromeOS.
 */
package com.android.mcafee.util

import android.content.Context

object DeviceUtils {

    private const val FEATURE_CHROME_OS = "org.chromium.arc.device_management"

    /**
     * True on a Chromebook (Android apps on ChromeOS).
     */
    fun isChromeBook(context: Context): Boolean =
        context.packageManager.hasSystemFeature(FEATURE_CHROME_OS)
}
