package com.android.mcafee.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Device and phone facts the screens need: connectivity, phone number, carrier and app version.
 */
class CommonPhoneUtils @Inject constructor() {

    fun isConnectedToInternet(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The device's phone number, or "" when it is unknown or the phone-number permission is not
     * granted.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getPhoneNumber(context: Context): String {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.Manifest.permission.READ_PHONE_NUMBERS
        } else {
            android.Manifest.permission.READ_PHONE_STATE
        }
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        return try {
            context.getSystemService(TelephonyManager::class.java)?.line1Number ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }

    /**
     * The name of the mobile network operator, or "" without one.
     */
    fun getNetworkProvider(context: Context): String =
        context.getSystemService(TelephonyManager::class.java)?.networkOperatorName ?: ""

    fun getAppVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    }
}
