package com.zenrivio.homeprotection.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * One home-protection action hit. The event id is [eventName], or [actionTag] where the caller
 * names it so; blank values are left out of the hit.
 */
class HomeProtectionActionAnalytics(
    private val eventName: String = "",
    private val actionTag: String = "",
    private val source: String = "",
    private val itemValue: String = "",
    private val status: String = "",
    private val shpRouterId: String = "",
    private val shpDeviceCount: String = "",
    private val list_source: String = "",
    private val router_id: String = "",
    private val connected_devices_count: String = "",
    private val disconnected_devices_count: String = "",
    private val device_count: String = "",
    private val status_details: String = "",
    private val launch_screen_context: String = ""
) {
    fun publish() {
        val event = eventName.ifBlank { actionTag }
        val data = HashMap<String, Any>()
        data["event"] = event
        data["hit_type"] = "event"
        data["hit_event_id"] = event
        data["hit_feature"] = "secure_home_platform"
        data["hit_category_0"] = "protection"
        data["hit_action"] = event
        data["hit_engagement_interactive"] = 1
        mapOf(
            "hit_trigger" to source, "hit_label_0" to status, "hit_label_1" to status_details,
            "hit_screen" to launch_screen_context, "hit_item_value" to itemValue,
            "shp_router_id" to shpRouterId.ifBlank { router_id },
            "shp_device_count" to shpDeviceCount.ifBlank { device_count },
            "shp_list_source" to list_source,
            "shp_connected_devices_count" to connected_devices_count,
            "shp_disconnected_devices_count" to disconnected_devices_count
        ).forEach { (key, value) -> if (value.isNotBlank()) data[key] = value }
        SendAnalyticsEvent(data).publish()
    }
}
