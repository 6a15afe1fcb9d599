package com.zenrivio.financialtrasactionmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT /identity/v1/credit/enroll/ftm.
 */
data class FtmTokenRequest(
    @SerializedName("product") var product: String = "ftm"
)
