/*
 * Holds one failure's details and, on publish(), sends them as a pps_error event through
 * SendAnalyticsEvent, which drops nulls. The parameters that default to "" are sent even when
 * empty.
 */
package com.zenrivio.android.analytics.utils

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * The hit of a failed call (a REST API or an SDK): what failed, where, and the message.
 */
class ErrorActionAnalytics(
    private val hitTrigger: String? = null,
    private val errorCode: String = "",
    private val apiStatusCode: String = "",
    private val errorURL: String = "",
    private val preInternetMessage: String = "",
    private val errorOriginType: ErrorOriginType = ErrorOriginType.REST_API,
    private val message: String? = null,
    private val errorApi: String? = null,
    private val errorDetails: String? = null,
    private val errorMessage: String? = null,
) {
    enum class ErrorOriginType { REST_API, SDK }

    fun publish() {
        val data = HashMap<String, Any?>()
        data["event"] = "pps_error"
        data["hit_trigger"] = hitTrigger
        data["hit_label_0"] = errorCode
        data["hit_label_1"] = apiStatusCode
        // The second set of names wins when given: errorApi over errorURL, errorDetails over
        // preInternetMessage, and errorMessage over message.
        data["hit_label_2"] = errorApi ?: errorURL
        data["hit_label_3"] = errorDetails ?: preInternetMessage
        // Lowercased, so REST_API is sent as "rest_api" and SDK as "sdk".
        data["hit_label_4"] = errorOriginType.name.lowercase()
        data["hit_label_5"] = errorMessage ?: message
        SendAnalyticsEvent(data).publish()
    }
}
