/*
 * Gson request body whose one field, pageReference, is sent under the page_index key.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachhistory

import com.google.gson.annotations.SerializedName

data class BreachHistoryRequestModel(
    @SerializedName("page_index")
    val pageReference: String? = null
)
