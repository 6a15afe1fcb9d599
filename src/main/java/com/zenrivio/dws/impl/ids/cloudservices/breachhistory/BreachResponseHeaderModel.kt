/*
 * Gson model of the header on a breach-history reply: status message, response code, trace id and
 * paging fields.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachhistory

import com.google.gson.annotations.SerializedName

/**
 * pageReference uses the same page_index key as the request model, so a returned value fits the
 * next request; both nullable fields stay null when absent.
 */
data class BreachResponseHeaderModel(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("response_code")
    var responseCode: String = "",
    @SerializedName("traceid")
    var traceId: String = "",
    @SerializedName("page_index")
    var pageReference: String? = null,
    @SerializedName("records_available")
    var recordsAvailable: String? = null
)
