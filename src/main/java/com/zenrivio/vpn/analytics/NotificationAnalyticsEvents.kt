/*
 * Builds one analytics event map from the constructor's strings and hands it to
 * SendAnalyticsEvent. Every parameter defaults to empty and blank values are left out of the map,
 * so callers pass only the fields they have.
 */
package com.zenrivio.vpn.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * One analytics hit for a tapped notification (a push message's deep link or web link, or the VPN
 * out-of-data notification); only the values given are sent.
 */
class NotificationAnalyticsEvents(
    private val actionValue: String = "",
    private val cvMid: String = "",
    private val cvCampaign: String = "",
    private val tsAction: String = "",
    private val tsCategory: String = "",
    private val tsLabel: String = "",
    private val trigger: String = "",
    private val protCvpnStatus: String = "",
    private val linkType: String = "",
    private val linkText: String = ""
) {

    fun publish() {
        val data = HashMap<String, Any>()
        // With no tsAction the event name falls back to "pps_notification_tapped". tsAction also
        // stands in for a blank actionValue, so tsAction "x" with no actionValue sends both event
        // and hit_action as "x".
        data["event"] = tsAction.ifBlank { "pps_notification_tapped" }
        mapOf(
            "hit_action" to actionValue.ifBlank { tsAction }, "hit_category_0" to tsCategory,
            "hit_label_0" to tsLabel, "hit_trigger" to trigger, "cv_mid" to cvMid, "cv_campaign" to cvCampaign,
            "prot_cvpn_status" to protCvpnStatus, "link_type" to linkType, "link_text" to linkText
        ).forEach { (key, value) -> if (value.isNotBlank()) data[key] = value }
        SendAnalyticsEvent(data).publish()
    }
}
