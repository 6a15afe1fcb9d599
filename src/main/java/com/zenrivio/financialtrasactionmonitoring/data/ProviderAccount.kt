/*
 * Describes one provider account in an accounts refresh reply, with its status, request id and
 * refresh datasets; @Parcelize requires RefreshDataset to be parcelable too.
 */
package com.zenrivio.financialtrasactionmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The ids are nullable Ints, so a missing value is null rather than zero.
 */
@Parcelize
data class ProviderAccount(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("providerId")
    var providerId: Int? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("requestId")
    var requestId: String? = null,

    @SerializedName("dataset")
    var dataset: ArrayList<RefreshDataset> = arrayListOf()

) : Parcelable
