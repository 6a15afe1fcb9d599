/*
 * Turns a past epoch-millisecond timestamp into a short relative label, using localized strings
 * from the given Application, and shows an absolute date once thirty days have passed.
 */
package com.android.mcafee.ui.notification

import android.app.Application

import com.android.mcafee.activation.R

import java.text.SimpleDateFormat
import java.util.Date

class TimeUtils {
    companion object {
        fun getRequiredTime(timeStamp: Long, context: Application): String {
            // Both values are truncated to whole seconds before subtracting, e.g. now 125,900 ms
            // and stamp 5,100 ms give 125 - 5 = 120.
            val differenceInSeconds = System.currentTimeMillis() / 1000 - timeStamp / 1000

            println(" difference in time in seconds $differenceInSeconds")

            // Integer division floors each unit: 120 seconds gives 2 minutes, 0 hours and 0 days,
            // so the label is "2 " plus minutes_ago.
            val differenceInMinutes = (differenceInSeconds / 60).toInt()
            val differenceInHours = (differenceInSeconds / 3600).toInt()
            val differenceInDays = (differenceInSeconds / 86400).toInt()

            return when {
                // The branches are tested in order, so each tier applies only when every smaller
                // tier failed; a future timestamp gives a negative difference and lands here.
                differenceInSeconds < 60 -> {
                    context.getString(R.string.now)
                }
                differenceInMinutes < 60 -> {
                    "$differenceInMinutes " + context.getString(R.string.minutes_ago)
                }
                differenceInHours < 24 -> {
                    "$differenceInHours " + context.getString(R.string.hours_ago)
                }

                differenceInDays < 30 -> {
                    "$differenceInDays " + context.getString(R.string.day_ago)
                }

                else -> {
                    // This pattern uses the default locale and time zone.
                    val sdf = SimpleDateFormat("MMM dd, yyyy")
                    val date = Date(timeStamp)
                    sdf.format(date)
                }
            }
        }
    }
}
