/*
 * Parcelable record of one breach tied to an email and asset id, so it can travel in an Intent or
 * Bundle.
 */
package com.zenrivio.identity.data

import android.os.Parcelable

import com.zenrivio.sdk.dws.ids.BreachInfo
import com.zenrivio.sdk.dws.ids.RemediationInfo

import kotlinx.android.parcel.Parcelize

/**
 * remediationInfo may be null, and isRemediate starts false unless given.
 */
@Parcelize
data class DWSBreach(
	val emailId: String, val assetPublicId: String, var breachInfo: BreachInfo,
	var remediationInfo: RemediationInfo?,
	val breachType: BreachType, var isRemediate: Boolean = false
) : Parcelable
