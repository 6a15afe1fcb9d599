/*
 * Injectable wrapper over the shared phone utilities and PackageManager that turns null answers
 * into empty strings.
 */
package com.android.mcafee.util

import android.content.Context
import android.os.Build
import javax.inject.Inject
import com.ixsarix.utils.CommonPhoneUtils as PhoneUtils

/**
 * Device and phone facts the screens need: connectivity, phone number, carrier and app version
 * (read through the app's phone utilities).
 */
class CommonPhoneUtils @Inject constructor() {

    /**
     * A null context answers false without reaching the network check.
     */
    fun isConnectedToInternet(context: Context?): Boolean =
        context != null && PhoneUtils.isNetworkConnected(context)

    /**
     * The device's phone number, or "" when it is unknown or not allowed.
     */
    fun getPhoneNumber(context: Context): String = PhoneUtils.getPhoneNumber(context) ?: ""

    /**
     * The name of the mobile operator, or "" without one.
     */
    fun getNetworkProvider(context: Context): String = PhoneUtils.getOperatorName(context) ?: ""

    fun getAppVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28 and also holds versionCodeMajor in its upper 32 bits;
        // older versions only have the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    }
}
