/*
 * Publishes one screen-view event for the home network feature. Unlike the action analytics, every
 * key is always sent, blank values included. hit_label_0 is always "success", the screen state
 * goes under hit_label_1, and the load time is read from AnalyticsUtil when publish runs.
 */
package com.zenrivio.homeprotection.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * One home network screen hit: the screen state ([eventName]) seen in [launch_screen_context],
 * and how its device list came ([list_source]).
 */
class HomeProtectionScreenAnalytics(
    private val eventName: String = "",
    private val list_source: String = "",
    private val launch_screen_context: String = ""
) {
    fun publish() {
        val data = HashMap<String, Any>()
        data["hit_feature"] = "secure_home_platform"
        data["hit_category_0"] = "protection"
        data["hit_trigger"] = list_source
        data["hit_screen"] = launch_screen_context
        data["hit_label_0"] = "success"
        data["hit_label_1"] = eventName
        data["hit_engagement_interactive"] = 1
        data["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        ScreenEvent(data).publish()
    }
}
