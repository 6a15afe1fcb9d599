package com.zenrivio.financialtrasactionmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST /identity/v1/ftm/accounts/transactions: one page of transactions and the number of
 * transactions that match the request in all.
 */
data class FtmTransactionsListResponse(
    @SerializedName("total_count") var totalCount: Int? = null,
    @SerializedName("transactions") var transactions: ArrayList<Transactions> = arrayListOf()
)
