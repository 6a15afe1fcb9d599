/*
 * Maps one transaction record from JSON through Gson into a Parcelable data class, with amount,
 * description and merchant held as nested objects.
 */
package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Transactions(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("CONTAINER") var CONTAINER: String? = null,
    @SerializedName("accountId") var accountId: Int? = null,
    @SerializedName("amount") var amount: Amount? = Amount(),
    @SerializedName("type") var type: String? = null,
    @SerializedName("baseType") var baseType: String? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("date") var date: String? = null,
    @SerializedName("transactionDate") var transactionDate: String? = null,
    @SerializedName("description") var description: Description? = Description(),
    @SerializedName("merchant") var merchant: Merchant? = Merchant(),
    @SerializedName("isPhysical") var isPhysical: Boolean? = null
) : Parcelable
