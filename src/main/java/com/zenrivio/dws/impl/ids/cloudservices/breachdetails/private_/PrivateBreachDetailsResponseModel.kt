/*
 * Describes the JSON reply Gson reads for a private breach-details lookup: a required response
 * header plus optional lists of breach details and remediation info.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachdetails.private_

import com.google.gson.annotations.SerializedName
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachDetailsModel
import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachResponseHeaderModel
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediationInfoModel

/**
 * A missing breach_info or remediation_info key leaves that list null, so callers must check
 * before iterating.
 */
data class PrivateBreachDetailsResponseModel(
    @SerializedName("response_header") val responseHeader: BreachResponseHeaderModel,
    @SerializedName("breach_info") val breachInfo: List<BreachDetailsModel>? = null,
    @SerializedName("remediation_info") val remediationInfo: List<RemediationInfoModel>? = null
)
