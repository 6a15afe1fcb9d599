/*
 * Request body that Gson serializes to pick transactions by account ids and a date range, with
 * skip and top as numeric fields.
 */
package com.zenrivio.financialtrasactionmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Gson omits null fields by default, so only the values that were set get sent.
 */
data class FtmTransactionRequestModel(
    @SerializedName("account_ids")
    var accountIds: ArrayList<String> = arrayListOf(),

    @SerializedName("from_date")
    var fromDate: String? = null,

    @SerializedName("to_date")
    var toDate: String? = null,

    @SerializedName("skip")
    var skip: Int? = null,

    @SerializedName("top")
    var top: Int? = null,
)
