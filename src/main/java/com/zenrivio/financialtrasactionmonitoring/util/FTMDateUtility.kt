/*
 * Formats dates for requests and screens. Backend dates are parsed by trying a UTC date-time form
 * first, then a plain date. The relative texts are built from the minutes elapsed.
 */
package com.zenrivio.financialtrasactionmonitoring.util

import android.content.Context
import com.zenrivio.financialtrasactionmonitoring.ui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of the FTM screens: request dates (yyyy-MM-dd), the backend's dates and times, and the
 * "updated ... ago" texts.
 */
object FTMDateUtility {

    private const val REQUEST_DATE = "yyyy-MM-dd"

    /** The date [days] days before today, as the transaction requests take it. */
    fun daysAgo(days: Int): String {
        val calendar = Calendar.getInstance()
        // Counts back in the device's time zone; 0 gives today and 30 gives the date thirty days
        // earlier.
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        return SimpleDateFormat(REQUEST_DATE, Locale.US).format(calendar.time)
    }

    /** [timeMillis] in [pattern]; empty when nothing was fetched yet. */
    fun getMonthYearDateTime(pattern: String, timeMillis: Long): String {
        if (timeMillis <= 0) return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
    }

    /** A transaction date ("2024-05-01" or a UTC date-time) as "May 01, 2024"; unparsable dates unchanged. */
    fun getMonthYearDateFromZuluTime(date: String): String {
        val parsed = parse(date) ?: return date
        val format = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        // A plain date parses as midnight UTC, so it is also shown in UTC; otherwise, in a zone
        // behind UTC, 2024-05-01 would show as Apr 30. Date-times are shown in the device's zone.
        if (!date.contains('T')) format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(parsed)
    }

    /** How long ago [timeMillis] was ("Updated 5 minutes ago"); empty when nothing was fetched yet. */
    fun getTimeDifference(context: Context, timeMillis: Long): String {
        if (timeMillis <= 0) return ""
        return context.getString(R.string.ftm_updated_ago, ago(context, System.currentTimeMillis() - timeMillis))
    }

    /** How long ago an account's last update (a UTC date-time) was; empty when unknown. */
    fun getAccountTimeDifference(context: Context, lastUpdated: String?): String {
        val parsed = lastUpdated?.let { parse(it) } ?: return ""
        return context.getString(R.string.ftm_updated_ago, ago(context, System.currentTimeMillis() - parsed.time))
    }

    private fun ago(context: Context, millis: Long): String {
        // A future time clamps to 0 minutes. Under 60 minutes gives minutes, under 1440 gives
        // whole hours, and anything more gives whole days: 90 minutes gives 1 hour, and 3000 gives
        // 2 days.
        val minutes = (millis / 60000).coerceAtLeast(0)
        return when {
            minutes < 60 -> context.resources.getQuantityString(R.plurals.ftm_minutes, minutes.toInt(), minutes.toInt())
            minutes < 24 * 60 -> context.resources.getQuantityString(R.plurals.ftm_hours, (minutes / 60).toInt(), (minutes / 60).toInt())
            else -> context.resources.getQuantityString(R.plurals.ftm_days, (minutes / 1440).toInt(), (minutes / 1440).toInt())
        }
    }

    private fun parse(date: String): Date? {
        // The date-time form is tried first; non-lenient parsing rejects out-of-range fields such
        // as month 13 instead of rolling them over.
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss'Z'", REQUEST_DATE)) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.isLenient = false
                return format.parse(date)
            } catch (e: Exception) {
                // try the next form
            }
        }
        // null makes the callers return the input unchanged or an empty text.
        return null
    }
}
