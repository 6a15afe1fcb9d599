/*
 * Parcelable holder pairing an optional DWM service status with a string payload.
 */
package com.zenrivio.identity.util

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DWMServiceStatusWithData(var dwmServiceStatus: DWMServiceStatus? = null, var extraData: String = "") : Parcelable
