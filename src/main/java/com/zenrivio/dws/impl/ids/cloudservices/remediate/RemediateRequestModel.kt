/*
 * Carries one remediation request as four Gson-mapped string fields for an asset and breach
 * reference, each defaulting to empty text.
 */
package com.zenrivio.dws.impl.ids.cloudservices.remediate

import com.google.gson.annotations.SerializedName

data class RemediateRequestModel(
    @SerializedName("asset_public_id")
    val assetPublicId: String = "",
    @SerializedName("breach_ref_id")
    val breachRefId: String = "",
    @SerializedName("remediation_attribute")
    val remediationAttribute: String = "",
    @SerializedName("remediation_status")
    val remediationStatus: String = ""
)
