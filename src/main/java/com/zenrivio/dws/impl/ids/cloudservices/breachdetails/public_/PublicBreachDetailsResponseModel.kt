/*
 * Describes the JSON reply Gson reads for a public breach-details lookup, with the same header and
 * optional breach and remediation lists as the private response.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachdetails.public_

import com.google.gson.annotations.SerializedName
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachDetailsModel
import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachResponseHeaderModel
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediationInfoModel

/**
 * The Kotlin property remediationInfoList still maps to the remediation_info key, and either list
 * stays null when its key is absent.
 */
data class PublicBreachDetailsResponseModel(
    @SerializedName("response_header") val responseHeader: BreachResponseHeaderModel,
    @SerializedName("breach_info") val breachInfo: List<BreachDetailsModel>? = null,
    @SerializedName("remediation_info") val remediationInfoList: List<RemediationInfoModel>? = null,
)
