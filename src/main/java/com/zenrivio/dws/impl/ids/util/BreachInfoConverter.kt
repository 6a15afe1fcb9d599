/*
 * Turns a remediation model from the service into the SDK's RemediationInfo, keeping the breach
 * reference id and collecting one status entry for each detail that is present.
 */
package com.zenrivio.dws.impl.ids.util

import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediationInfoModel
import com.zenrivio.sdk.dws.ids.RemediationInfo
import com.zenrivio.sdk.dws.ids.RemediationStatus

internal object BreachInfoConverter {

    fun getAsRemediationDetail(info: RemediationInfoModel): RemediationInfo {

        val statusList: ArrayList<RemediationStatus> = ArrayList()

        // Absent details are skipped, so the list holds zero, one or two statuses. Password comes
        // before email when both exist, and each status goes through BreachUtility.toInt.
        info.remediationStatusDetail.passwordAvailable?.let {
            statusList.add(
                RemediationStatus(
                    it.key,
                    BreachUtility.toInt(it.status)
                )
            )
        }

        info.remediationStatusDetail.emailAddress?.let {
            statusList.add(
                RemediationStatus(
                    it.key,
                    BreachUtility.toInt(it.status)
                )
            )
        }

        return RemediationInfo(
            info.breachRefId,
            statusList
        )
    }
}
