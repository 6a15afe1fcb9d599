/*
 * Turns date strings and epoch times into display text for breach reports, OTP countdowns and
 * activity timestamps, and reads the OTP limits from ConfigManager. getBreachReportDate sends
 * strings containing "T" to the ISO month-year formatter and all others to the MM/dd/yyyy HH:mm:ss
 * one; both produce English "MMMM yyyy" text. lastDateTime takes epoch milliseconds, but timeAgo
 * compares against epoch seconds, so callers must pass the matching unit.
 */
package com.zenrivio.identity.util

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.zenrivio.identity.R
import com.zenrivio.wsstorage.ConfigManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DWSDateUtility {
    /**
     * Returns the whole number of days from date1 to date2, or 0 if either date is null.
     */
    private fun daysBetween(date1: Date?, date2: Date?): Int {
        // Integer division truncates toward zero, so dates 36 hours apart give 1, and a date2
        // earlier than date1 gives a negative count.
        return if (date1 != null && date2 != null) {
            ((date2.time - date1.time) / (1000 * 60 * 60 * 24)).toInt()
        } else 0
    }

    /**
     * Parses "MM/dd/yyyy HH:mm:ss" text, so "03/15/2021 10:00:00" becomes "March 2021"; null or
     * empty input gives "", and a ParseException is not caught here but reaches the caller.
     */
    private fun formatMonthYear(reportedDate: String?): String {
        var finalValue = ""
        if (!TextUtils.isEmpty(reportedDate)) {
            val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH)

            val sdf2 = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
            val parse: Date? = sdf.parse(reportedDate)
            if (parse != null) {
                finalValue = sdf2.format(parse)
            }
        }
        return finalValue
    }

    private fun formatIsoMonthYear(reportedDate: String?): String {
        try {
            // On API 26+ Instant.parse needs a full UTC instant such as "2021-03-15T10:00:00Z";
            // older devices read the time in the default zone and ignore text after the seconds.
            // Any failure, including null, returns "", and the month is rendered in the default
            // zone.
            val date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val parse: Instant = Instant.parse(reportedDate)
                val parsedDate = Date.from(parse)
                val sdf2 = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
                sdf2.format(parsedDate)
            } else {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

                val sdf2 = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
                val parse: Date? = sdf.parse(reportedDate)
                if (parse != null) {
                    sdf2.format(parse)
                } else {
                    ""
                }
            }
            return date
        } catch (e: Exception) {
            return ""
        }

    }

    fun getBreachReportDate(context: Context, date: String): String {
        var valueFinal = ""
        try {
            // The result is the reported_text string, a space, then the month and year; a
            // ParseException from the slash path leaves the result empty.
            valueFinal = if (date.contains("T")) {
                context.getString(R.string.reported_text) + " " + formatIsoMonthYear(date)
            } else if (date.length > 0)
                context.getString(R.string.reported_text) + " " + formatMonthYear(date)
            else ""
        } catch (e: ParseException) {
        }
        return valueFinal
    }

    fun getOTPExpiryLimitTime(context: Context): Long =
            ConfigManager.getInstance(context).getLongConfig(ConfigManager.Configuration.DWS_OTP_TIME_LIMIT)

    fun getOTPLimitCount(context: Context): Int =
            ConfigManager.getInstance(context).getIntegerConfig(ConfigManager.Configuration.DWS_RESEND_OTP_LIMIT)

    /**
     * 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05 " with a trailing space;
     * minutes are not capped, so two hours shows "120:00 ".
     */
    fun getOTPExpiryTime(millisUntilFinished: Long) : String {

        return  String.format("%02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
    }

    /**
     * Returns the text before the first colon, so "02:05 " gives "02"; text with no colon comes
     * back whole.
     */
    fun getOTPExpiryTimeInMinutes(time: String) : String {
        val timerArray = time.split(":")
        return timerArray[0]
    }



    fun getTimeInISOUTCFormat(): String {
        val currentTime = System.currentTimeMillis()
        return currentTime.toString()
    }

    /**
     * True only when the text parses to an instant after the epoch; empty text, any exception, and
     * instants at or before the epoch give false. The slash pattern is lenient, so month 13 rolls
     * into the next year.
     */
    fun isValidDate(date: String): Boolean {
        try {
            if(!TextUtils.isEmpty(date)){
                val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH)
                return if (date.contains("T")){
                    val parsedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val parse: Instant = Instant.parse(date)
                        Date.from(parse)
                    } else {
                        val isoSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                        isoSdf.parse(date)
                    }
                    (parsedDate?.time ?: 0L) > 0
                }else {
                    val parse: Date? = sdf.parse(date)
                    (parse?.time ?: 0L) > 0
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * Describes the given epoch millis as "today at HH:mm", "yesterday at HH:mm",
     * a count of days ago, or an MM/dd/yyyy date.
     */

    fun lastDateTime(context: Context, time: Long): String {
        if(time == 0L) return ""
        val todayCal = Calendar.getInstance()
        val yesterdayCal = Calendar.getInstance()
        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1)
        val nextMonthCal = Calendar.getInstance()
        nextMonthCal.add(Calendar.MONTH, 1)
        val date = Date(time)
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.MONTH, 0)
        val sdf = SimpleDateFormat("HH:mm", Locale.ROOT)
        val f: String
        f = if (cal[Calendar.YEAR] == todayCal[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] == todayCal[Calendar.DAY_OF_YEAR]) {
            // The localized prefix is joined to the HH:mm time with no separator.
            context.getString(R.string.dws_today_at) + sdf.format(date)
        } else if (cal[Calendar.YEAR] == yesterdayCal[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] == yesterdayCal[Calendar.DAY_OF_YEAR]) {
            context.getString(R.string.dws_yesterday_at) + sdf.format(date)
        } else {
            // Moving the date and now forward by one month and comparing year and month tests
            // whether the date falls in the current calendar month. If it does, the date gets a
            // day count: the 5th, seen on the 20th at the same hour, gives 15.
            cal.add(Calendar.MONTH, 1)
            if (cal[Calendar.YEAR] == nextMonthCal[Calendar.YEAR] && cal[Calendar.MONTH] == nextMonthCal[Calendar.MONTH]) {
                context.resources.getQuantityString(R.plurals.dws_scan_ago, daysBetween(date, Date()), daysBetween(date, Date()))
            } else {
                val sdf2 = SimpleDateFormat("MM/dd/yyyy", Locale.ROOT)
                sdf2.format(date)
            }
        }
        return f
    }

    fun timeAgo(context: Context, time: Long): String {
        var elapsedTime = ""
        // Now is in epoch seconds, so a future or non-positive time gives "".
        val timeObj = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        if (time <= timeObj && time > 0) {
            val minute: Long = 60
            val hour = minute * 60
            val day = hour * 24
            val elapsed = timeObj - time
            // Checked in order: 90 s gives the a-minute text, 150 s gives "2 " plus minutes-ago,
            // and 3 days 5 hours gives "3 " plus days-ago.
            elapsedTime =  when {
                elapsed < minute -> context.getString(R.string.dws_time_just_now)
                elapsed < 2 * minute -> context.getString(R.string.dws_time_a_minute_ago)
                elapsed < hour -> (elapsed / minute).toString() + " " +
                            context.getString(R.string.dws_time_minutes_ago)
                elapsed < 2 * hour -> context.getString(R.string.dws_time_an_hour_ago)
                elapsed < day -> (elapsed / hour).toString() + " " + context.getString(R.string.dws_time_hours_ago)
                elapsed < 2 * day -> context.getString(R.string.dws_time_yesterday)
                else -> (elapsed / day).toString() + " " + context.getString(R.string.dws_time_days_ago)
            }
        }
        return elapsedTime
    }
}
