package com.zenrivio.vpn.ui.analytics

import android.text.TextUtils
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import java.util.HashMap

class VPNUserAttrAnalytics(val data: String) {

    /**
        Converts a byte count to gigabytes (1 byte = 1.0E-9 GB).
        Input that is not all digits is returned unchanged.
     */
    fun bytesToGb(data: String): String {
        // Example: "2500000000" becomes "2.5". A value with a sign or decimal point is not digits
        // only and is sent as it is.
        return if (data.isNotEmpty() && TextUtils.isDigitsOnly(data)) {
            (data.toLong() * 1.0E-9).toString()
        } else {
            data
        }
    }

    fun publish() {
        val data = HashMap<String, Any>()
        // Marks the event as a user attribute update; only the flag key matters, so its value is
        // empty.
        data["userAttributeToMoE"] = ""
        data["VPN_Usage"] = bytesToGb(this.data)
        SendAnalyticsEvent(data).publish()
    }
}
