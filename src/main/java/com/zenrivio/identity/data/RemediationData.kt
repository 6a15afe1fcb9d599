/*
 * Wraps a list of Remediation records so the whole list can be parcelled as one object.
 */
package com.zenrivio.identity.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

@Parcelize data class RemediationData (val remediationList : ArrayList<Remediation>): Parcelable
