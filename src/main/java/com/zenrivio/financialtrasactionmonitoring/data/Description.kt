package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A transaction's statement text ([original]) and its cleaned-up form ([simple]).
 */
@Parcelize
data class Description(
    @SerializedName("original") var original: String? = null,
    @SerializedName("simple") var simple: String? = null
) : Parcelable
