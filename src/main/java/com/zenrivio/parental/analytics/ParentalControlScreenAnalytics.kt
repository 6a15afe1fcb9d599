/*
 * Builds one screen-view hit map with fixed parental-controls fields and publishes it as a
 * ScreenEvent.
 */
package com.zenrivio.parental.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * One parental controls screen hit: the screen's [pageTitle] and its type ([mediaType] or
 * [screenType], whichever the caller names).
 */
class ParentalControlScreenAnalytics(
    private val pageTitle: String = "",
    private val mediaType: String = "",
    private val screenType: String = "",
    private val trigger: String = "manual"
) {
    fun publish() {
        val data = HashMap<String, Any>()
        data["hit_feature"] = "parental_controls"
        data["hit_category_0"] = "protection"
        data["hit_trigger"] = trigger
        data["hit_screen"] = pageTitle
        data["hit_label_0"] = "success"
        data["hit_engagement_interactive"] = 1
        // Unlike the action hit, this key is always written: mediaType if not blank, else
        // screenType, else an empty string.
        data["hit_label_3"] = mediaType.ifBlank { screenType }
        // The load time is read from AnalyticsUtil at publish time.
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        data["hit_label_8"] = "parental_controls"
        ScreenEvent(data).publish()
    }
}
