package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A merchant's address, shown as "city, state, country" on the transaction details.
 */
@Parcelize
data class Address(
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("country") var country: String? = null
) : Parcelable
