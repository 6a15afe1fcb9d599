/*
 * Holds the parsed JSON reply of an accounts refresh as a list of provider accounts, and can be
 * parcelled between Android components.
 */
package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FtmAccountsRefreshResponseModel(
    @SerializedName("provider_account")
    var providerAccount: ArrayList<ProviderAccount> = arrayListOf()
) : Parcelable
