/*
 * Parcelable like DWSBreach, but holds BreachDetails instead of BreachInfo for one breach.
 */
package com.zenrivio.identity.data

import android.os.Parcelable

import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.sdk.dws.ids.RemediationInfo

import kotlinx.android.parcel.Parcelize

/**
 * Field order differs from DWSBreach, with remediationInfo third, so positional constructor calls
 * don't carry over.
 */
@Parcelize
data class DWSBreachDetail(
    val emailId: String, val assetPublicId: String, var remediationInfo: RemediationInfo?,
    var breachDetails: BreachDetails,
    val breachType: BreachType, var isRemediate: Boolean = false
) : Parcelable
