/*
 * Top-level Gson response that maps the provider_account JSON array to a list of ProviderAccount
 * entries.
 */
package com.zenrivio.financialtrasactionmonitoring.data.provider

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class FtmProviderAccountsResponseModel(
    @SerializedName("provider_account")
    var providerAccount: ArrayList<ProviderAccount> = ArrayList()
)
