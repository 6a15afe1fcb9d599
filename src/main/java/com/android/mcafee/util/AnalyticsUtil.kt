/*
 * Process-wide analytics values held in volatile fields, so a write on one thread is seen by reads
 * on another. Each field is read and written on its own, with no lock spanning several of them.
 */
package com.android.mcafee.util

import android.os.SystemClock

/**
 * Values shared by the analytics events of the screens: the screen load time, the trigger that
 * opened a screen, the remediation trigger and the campaign id of the push message that opened
 * the app.
 */
object AnalyticsUtil {

    @Volatile
    private var screenLoadStartTime = 0L

    @Volatile
    private var trigger: String = ""

    @Volatile
    private var breachRemediationTriggerName: String = ""

    @Volatile
    private var moengageCampaignId: String = ""

    fun setScreenLoadStartTime() {
        // elapsedRealtime never goes back and counts sleep, so the difference is a true duration:
        // set at 5000 and read at 5350 gives "350".
        screenLoadStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Milliseconds since setScreenLoadStartTime(), as text; "" when it was not called.
     */
    fun getScreenLoadTime(): String =
        if (screenLoadStartTime == 0L) "" else (SystemClock.elapsedRealtime() - screenLoadStartTime).toString()

    fun setTrigger(trigger: String) {
        this.trigger = trigger
    }

    fun setBreachRemediationTriggerName(name: String) {
        breachRemediationTriggerName = name
    }

    fun getMoengageCampaignid(): String = moengageCampaignId

    fun resetMoengageCampaignid() {
        moengageCampaignId = ""
    }

    /**
     * Forgets every value (the app's main screen is going away).
     */
    fun reset() {
        // Zero is the not-set mark that getScreenLoadTime checks.
        screenLoadStartTime = 0L
        trigger = ""
        breachRemediationTriggerName = ""
        moengageCampaignId = ""
    }
}
