/*
 * Gson model for one provider account, holding its ids, status and request id along with its
 * nested Dataset entries.
 */
package com.zenrivio.financialtrasactionmonitoring.data.provider

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Unlike the nullable fields, dataset starts as an empty list.
 */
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
    var dataset: ArrayList<Dataset> = ArrayList()
)
