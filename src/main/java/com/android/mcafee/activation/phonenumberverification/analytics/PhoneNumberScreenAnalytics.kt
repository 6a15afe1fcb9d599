/*
 * Publishes one screen-view hit for a phone-number verification screen as a ScreenEvent. It
 * carries a fixed success label and the screen load time, which AnalyticsUtil reports at the
 * moment publish runs.
 */
package com.android.mcafee.activation.phonenumberverification.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * The screen-view hit of a phone number (MDN) verification screen; [mdnJourney] names the step of
 * the verification journey.
 */
class PhoneNumberScreenAnalytics(
    private val category: String = "authentication",
    private val feature: String = "authentication",
    private val trigger: String = "manual",
    private val screenId: String,
    private val screenType: String? = null,
    private val screenDetails: String? = null,
    private val mdnJourney: String
) {
    fun publish() {
        // The map allows null values because screenDetails may be null and is put in as it is,
        // under hit_label_6.
        val data = HashMap<String, Any?>()
        data["hit_category_0"] = category
        data["hit_feature"] = feature
        data["hit_trigger"] = trigger
        data["hit_screen"] = screenId
        data["hit_label_0"] = "success"
        // A null screenType is reported as "details".
        data["hit_label_3"] = screenType ?: "details"
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        data["hit_label_6"] = screenDetails
        data["hit_label_8"] = mdnJourney
        ScreenEvent(data).publish()
    }
}
