package com.zenrivio.financialtrasactionmonitoring.data.provider

import com.google.gson.annotations.SerializedName

/**
 * Body of POST /identity/v1/ftm/accounts/provider: the provider accounts whose status is asked
 * for (empty: all of the user's).
 */
data class FtmProviderAccountsRequestModel(
    @SerializedName("provider_account_id") var providerAccountId: ArrayList<String> = arrayListOf()
)
