package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One linked financial account of GET /identity/v1/ftm/accounts. CONTAINER is the account kind
 * ("bank", "creditCard", "investment", "loan"); dataset holds the aggregation status of its last
 * refresh.
 */
@Parcelize
data class Accounts(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("CONTAINER") var CONTAINER: String = "",
    @SerializedName("providerId") var providerId: String = "0",
    @SerializedName("providerAccountId") var providerAccountId: Long = 0,
    @SerializedName("providerName") var providerName: String = "",
    @SerializedName("accountName") var accountName: String = "",
    @SerializedName("accountNumber") var accountNumber: String = "",
    @SerializedName("accountType") var accountType: String = "",
    @SerializedName("balance") var balance: Amount = Amount(),
    @SerializedName("dataset") var dataset: ArrayList<RefreshDataset> = arrayListOf()
) : Parcelable
