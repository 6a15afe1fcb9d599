/*
 * Carries three string identifiers that Gson writes under snake_case JSON keys for a private
 * breach-details request.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachdetails.private_

import com.google.gson.annotations.SerializedName

data class PrivateBreachDetailsRequestModel(
    @SerializedName("breach_ref_id") val breachRefId: String,
    @SerializedName("asset_public_id") val assetPublicId: String,
    @SerializedName("transaction_id") val transactionId: String
)
