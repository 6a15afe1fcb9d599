package com.zenrivio.financialtrasactionmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Reply of PUT /identity/v1/credit/enroll/ftm: the token that opens the account-linking page, and
 * that page's address.
 */
data class FtmTokenResponse(
    @SerializedName("token") var token: String? = null,
    @SerializedName("fast_link_url") var fastLinkUrl: String? = null
)
