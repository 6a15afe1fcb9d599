package com.zenrivio.financialtrasactionmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Reply of GET /identity/v1/ftm/accounts.
 */
data class FtmAccountsResponse(
    @SerializedName("accounts") var accounts: ArrayList<Accounts> = arrayListOf()
)
