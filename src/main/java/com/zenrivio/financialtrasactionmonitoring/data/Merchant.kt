/*
 * Describes a merchant parsed from JSON, with a nested address and category labels, and is
 * parcelable for passing in Bundles or Intents.
 */
package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Address starts as an empty Address rather than null when the object is built in code.
 */
@Parcelize
data class Merchant(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("source")
    var source: String? = null,

    @SerializedName("address")
    var address: Address? = Address(),

    @SerializedName("categoryLabel")
    var categoryLabel: ArrayList<String> = arrayListOf()
) : Parcelable
