/*
 * Request body for the breach count call, serialized as JSON value and type.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachcount

import com.google.gson.annotations.SerializedName

data class BreachCountRequestModel(
    @SerializedName("value")
    val value: String = "",

    @SerializedName("type")
    val type: String = ""
)
