/*
 * Maps the header of a breach details reply from JSON with Gson. Every field is a String,
 * records_available included, and page_index uses the same JSON key that the request model sends.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachdetails

import com.google.gson.annotations.SerializedName

data class BreachDetailsResponseHeaderModel(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("response_code")
    var responseCode: String = "",
    @SerializedName("traceid")
    var traceId: String = "",
    @SerializedName("page_index")
    var pageReference: String = "",
    @SerializedName("records_available")
    var recordsAvailable: String = ""
)
