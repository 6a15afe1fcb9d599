/*
 * Chooses the phone-number permissions by SDK level and checks the first of them against the
 * application context.
 */
package com.android.mcafee.util

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * The runtime permissions the app asks for, per Android version.
 */
class PermissionUtils @Inject constructor(private val application: Application) {

    /**
     * The permissions that give the device's phone number.
     */
    fun getReadPhoneNumberPermission(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // READ_PHONE_NUMBERS exists from API 26 and comes first, so index 0 picks it there;
            // earlier versions have only READ_PHONE_STATE.
            arrayOf(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        } else {
            arrayOf(Manifest.permission.READ_PHONE_STATE)
        }

    /**
     * The permission whose rationale tells whether the user declined the phone number before.
     */
    fun getReadPhoneNumberPermissionForRational(): String = getReadPhoneNumberPermission()[0]

    /**
     * Only the first permission is checked, so on API 26 and later a grant of READ_PHONE_STATE
     * alone does not count.
     */
    fun isPhoneNumberPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(application, getReadPhoneNumberPermissionForRational()) ==
            PackageManager.PERMISSION_GRANTED
}
