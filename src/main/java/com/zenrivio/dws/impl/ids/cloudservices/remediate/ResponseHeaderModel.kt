/*
 * Holds a reply's message, response code and trace id as mutable strings defaulting to empty.
 */
package com.zenrivio.dws.impl.ids.cloudservices.remediate

import com.google.gson.annotations.SerializedName

data class ResponseHeaderModel(
    @SerializedName("message")
    var message: String = "",

    @SerializedName("response_code")
    var responseCode: String = "",

    @SerializedName("trace_id")
    var traceId: String = ""
)
