/*
 * Builds a map of hit_* fields for a screen view and publishes it as a ScreenEvent. Unlike the
 * action event, every label is always included, even when it is blank. Labels 1, 2 and 7 are never
 * set.
 */
package com.android.mcafee.tmobile.ui.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class TMobileScreenAnalytics(
    var feature: String = "id_protection",
    var category: String = "protection",
    var trigger: String = "manual",
    var screenName: String,
    var screenType: String = "details",
    var screenCategory: String = "screen",
    var screenDetails: String,
    var screenFlow: String = "id_protection",
    var result: String = "success",
    var engagementInteractive: Int = 1,
) {

    fun publish() {
        val data = HashMap<String, Any>()
        data["hit_feature"] = feature
        data["hit_category_0"] = category
        data["hit_trigger"] = trigger
        data["hit_screen"] = screenName
        data["hit_label_0"] = result
        data["hit_engagement_interactive"] = engagementInteractive
        data["hit_label_3"] = screenType
        // The load time is read from AnalyticsUtil when publish runs, not when the object is
        // constructed.
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        data["hit_label_5"] = screenCategory
        data["hit_label_6"] = screenDetails
        data["hit_label_8"] = screenFlow
        ScreenEvent(data).publish()
    }
}
