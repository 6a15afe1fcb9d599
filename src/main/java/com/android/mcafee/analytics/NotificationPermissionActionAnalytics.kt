/*
 * Builds one analytics hit for the notification permission prompt and publishes it as a
 * SendAnalyticsEvent. The event name fills event, hit_event_id and hit_action alike, flowName
 * fills both feature and trigger, and the screen is fixed.
 */
package com.android.mcafee.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * The notification-permission screen's action hits: the prompt shown ("..._initiated") and its
 * answer ("..._completed", [permissionButtonStatus] "allow" / "dont_allow").
 */
class NotificationPermissionActionAnalytics(
    private val eventName: String,
    private val flowCategory: String,
    private val flowName: String,
    private val permissionButtonStatus: String = ""
) {
    fun publish() {
        val extras = HashMap<String, Any>()
        extras["event"] = eventName
        extras["hit_type"] = "event"
        extras["hit_event_id"] = eventName
        extras["hit_feature"] = flowName
        extras["hit_category_0"] = flowCategory
        extras["hit_action"] = eventName
        extras["hit_trigger"] = flowName
        extras["hit_screen"] = "notification_permission"
        extras["hit_engagement_interactive"] = 1
        extras["hit_label_0"] = "success"
        // The default empty status leaves hit_label_1 out, as for the initiated hit.
        if (permissionButtonStatus.isNotEmpty()) {
            extras["hit_label_1"] = permissionButtonStatus
        }
        SendAnalyticsEvent(extras).publish()
    }
}
