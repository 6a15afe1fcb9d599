package com.zenrivio.vpn.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * The hit sent when a notification (a push message or the VPN's out-of-data notice) is opened;
 * blank values are left out of the hit.
 */
class NotificationAnalyticsEvents(
    private val actionValue: String = "",
    private val tsAction: String = "",
    private val tsCategory: String = "",
    private val tsLabel: String = "",
    private val trigger: String = "",
    private val cvMid: String = "",
    private val cvCampaign: String = "",
    private val protCvpnStatus: String = "",
    private val linkType: String = "",
    private val linkText: String = ""
) {
    fun publish() {
        val event = tsAction.ifBlank { actionValue }
        val data = HashMap<String, Any>()
        data["event"] = event
        data["hit_type"] = "event"
        data["hit_event_id"] = event
        data["hit_action"] = event
        mapOf(
            "hit_category_0" to tsCategory, "hit_feature" to tsLabel, "hit_trigger" to trigger,
            "cv_mid" to cvMid, "cv_campaign" to cvCampaign, "prot_cvpn_status" to protCvpnStatus,
            "link_type" to linkType, "link_text" to linkText
        ).forEach { (key, value) -> if (value.isNotBlank()) data[key] = value }
        SendAnalyticsEvent(data).publish()
    }
}
