/*
 * Pairs a breach reference id with a detailed remediation status, reusing the breach-history
 * status model under the remediation_status key.
 */
package com.zenrivio.dws.impl.ids.cloudservices.remediate

import com.google.gson.annotations.SerializedName
import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.RemediationStatusDetailModel

data class RemediationInfoModel(
    @SerializedName("breach_ref_id")
    val breachRefId: String,

    @SerializedName("remediation_status")
    val remediationStatusDetail: RemediationStatusDetailModel

)
