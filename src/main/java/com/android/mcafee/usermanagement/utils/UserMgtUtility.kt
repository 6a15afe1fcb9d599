/*
 * Formats the current time for account services.
 */
package com.android.mcafee.usermanagement.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * User management helpers.
 */
object UserMgtUtility {

    /** Now, in UTC, as the account services take dates (e.g. the EULA acceptance date). */
    fun getCurrentDateTime(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            // The literal Z is only correct because the zone is set to UTC; Locale.US keeps ASCII
            // digits whatever the device locale is.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date())
}
