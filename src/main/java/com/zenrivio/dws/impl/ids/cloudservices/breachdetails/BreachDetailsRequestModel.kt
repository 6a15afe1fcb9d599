package com.zenrivio.dws.impl.ids.cloudservices.breachdetails

import com.google.gson.annotations.SerializedName

/**
 * Request parameters to be mapped as part of rest call
 */
data class BreachDetailsRequestModel(
    @SerializedName("transaction_id")
    val transactionId: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("page_index")
    val pageReference: String? = null
)
