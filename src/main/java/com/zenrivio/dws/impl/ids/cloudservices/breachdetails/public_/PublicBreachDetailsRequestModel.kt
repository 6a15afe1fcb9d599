/*
 * Holds two identifiers Gson writes under snake_case keys; unlike the private request, there is no
 * transaction_id.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachdetails.public_

import com.google.gson.annotations.SerializedName

data class PublicBreachDetailsRequestModel(
    @SerializedName("breach_ref_id") val breachRefId: String,
    @SerializedName("asset_public_id") val assetPublicId: String,
)
