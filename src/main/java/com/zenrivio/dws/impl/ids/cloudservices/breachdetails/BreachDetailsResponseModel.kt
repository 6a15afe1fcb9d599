/*
 * Pairs the response header with a breach_info list, which stays null when the JSON omits it.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachdetails

import com.google.gson.annotations.SerializedName

data class BreachDetailsResponseModel(
    @SerializedName("response_header")
    val responseHeader: BreachDetailsResponseHeaderModel,
    @SerializedName("breach_info")
    val breachInfo: List<BreachDetailsModel>? = null
)
