package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A money value of the FTM backend (an account balance or a transaction amount).
 */
@Parcelize
data class Amount(
    @SerializedName("amount") var amount: Double = 0.0,
    @SerializedName("currency") var currency: String = "USD"
) : Parcelable
