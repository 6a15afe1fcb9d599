/*
 * Gson model of a breach-history reply: a header plus breach and remediation lists, and either
 * list is null when its key is missing.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachhistory

import com.google.gson.annotations.SerializedName
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediationInfoModel

data class BreachHistoryResponseModel(
    @SerializedName("response_header")
    val responseHeader: BreachResponseHeaderModel,
    @SerializedName("breach_info")
    val breachInfoList: List<BreachInfoModel>? = null,
    @SerializedName("remediation_info")
    val remediationInfoList: List<RemediationInfoModel>? = null
)
