/*
 * Builds one home network analytics event from optional string values and publishes it. publish
 * fixes the event name, event id and feature. It then adds each other value under its analytics
 * key only when that value is not blank. The router id and device count each fall back to a second
 * parameter.
 */
package com.zenrivio.homeprotection.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * One analytics hit of the home network (SHP router) screens and push messages; the event is named
 * by [eventName] or [actionTag], and only the values given are sent.
 */
class HomeProtectionActionAnalytics(
    private val eventName: String = "",
    private val actionTag: String = "",
    private val source: String = "",
    private val itemValue: String = "",
    private val status: String = "",
    private val shpRouterId: String = "",
    private val shpDeviceCount: String = "",
    private val list_source: String? = "",
    private val router_id: String = "",
    private val connected_devices_count: String = "",
    private val disconnected_devices_count: String = "",
    private val device_count: String = "",
    private val status_details: String = "",
    private val launch_screen_context: String = ""
) {

    fun publish() {
        val data = HashMap<String, Any>()
        // Example: eventName "" and actionTag "swipe" give "swipe" for both event and
        // hit_event_id.
        val event = eventName.ifBlank { actionTag }
        data["event"] = event
        data["hit_event_id"] = event
        data["hit_feature"] = "secure_home_platform"
        // Example: shpRouterId "" with router_id "r1" sends shp_router_id "r1". A blank status
        // leaves hit_label_0 out entirely, and a null list_source counts as blank.
        mapOf(
            "hit_trigger" to source, "hit_label_0" to status, "hit_label_1" to status_details,
            "item_value" to itemValue, "shp_router_id" to shpRouterId.ifBlank { router_id },
            "shp_device_count" to shpDeviceCount.ifBlank { device_count }, "list_source" to list_source.orEmpty(),
            "connected_devices_count" to connected_devices_count,
            "disconnected_devices_count" to disconnected_devices_count, "hit_screen" to launch_screen_context
        ).forEach { (key, value) -> if (value.isNotBlank()) data[key] = value }
        SendAnalyticsEvent(data).publish()
    }
}
