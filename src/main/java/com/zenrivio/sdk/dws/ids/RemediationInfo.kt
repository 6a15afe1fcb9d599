/*
 * Pairs one breach reference with its list of remediation statuses. @Parcelize generates the
 * parceling.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemediationInfo(
        val breachRefId: String,
        val remediationStatusList: List<RemediationStatus>
) : Parcelable
