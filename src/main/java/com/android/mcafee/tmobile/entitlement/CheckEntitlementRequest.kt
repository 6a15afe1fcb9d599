/*
 * Request body that Gson serializes for an entitlement check; callers must pass affId and
 * additionalParams, and every other field has a default.
 */
package com.android.mcafee.tmobile.entitlement

import com.google.gson.annotations.SerializedName

data class CheckEntitlementRequest(
    @SerializedName("aff_id") val affId: Int,
    @SerializedName("locale") val locale: String = "",
    @SerializedName("dialing_code") val dailingCode: Int = 1,
    @SerializedName("identifier") val identifier: String = "",
    @SerializedName("platform") val platform: Int = 1,
    @SerializedName("transaction_id") val transactionId: String = "",
    @SerializedName("params")
    var additionalParams: CheckEntitlementRequestParams
)
