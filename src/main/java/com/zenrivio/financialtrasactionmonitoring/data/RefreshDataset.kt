/*
 * Holds one dataset's refresh status as six nullable strings that Gson fills from the JSON keys
 * named in @SerializedName, and that @Parcelize lets travel inside a Bundle or Intent.
 */
package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a no-argument constructor exists and keys missing from the
 * JSON keep null.
 */
@Parcelize
data class RefreshDataset(
    @SerializedName("name") var name: String? = null,
    @SerializedName("additionalStatus") var additionalStatus: String? = null,
    @SerializedName("updateEligibility") var updateEligibility: String? = null,
    @SerializedName("lastUpdated") var lastUpdated: String? = null,
    @SerializedName("lastUpdateAttempt") var lastUpdateAttempt: String? = null,
    @SerializedName("nextUpdateScheduled") var nextUpdateScheduled: String? = null
) : Parcelable
