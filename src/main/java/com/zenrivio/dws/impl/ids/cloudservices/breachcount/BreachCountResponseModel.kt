/*
 * Top-level breach count response: a shared response header plus breach info, which stays null
 * when the JSON omits it.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachcount

import com.google.gson.annotations.SerializedName
import com.zenrivio.dws.impl.ids.cloudservices.remediate.ResponseHeaderModel

data class BreachCountResponseModel(
    @SerializedName("response_header")
    val responseHeader: ResponseHeaderModel,

    @SerializedName("breach_info")
    val breachInfo: BreachCountResponseBreachInfo? = null

)
