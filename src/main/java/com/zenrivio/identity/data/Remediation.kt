/*
 * Parcelable record of one remediation, keyed by breach and asset IDs, with status kept as a plain
 * Int.
 */
package com.zenrivio.identity.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize data class Remediation(
    var breachRefId: String,
    var assetPublicId: String,
    var attribute: String,
    var status: Int,
    var remediatedTime: String
)
    : Parcelable
