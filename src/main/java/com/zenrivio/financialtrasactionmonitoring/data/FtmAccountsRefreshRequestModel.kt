package com.zenrivio.financialtrasactionmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Body of POST /identity/v1/ftm/accounts/refresh: the provider accounts to refresh (empty: all).
 */
data class FtmAccountsRefreshRequestModel(
    @SerializedName("provider_account_id") var providerAccountId: ArrayList<String> = arrayListOf()
)
