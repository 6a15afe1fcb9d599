/*
 * Holds the breach count from the response, kept as a string.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachcount

import com.google.gson.annotations.SerializedName

data class BreachCountResponseBreachInfo(
    @SerializedName("total_breaches")
    val totalBreaches: String = ""
)
