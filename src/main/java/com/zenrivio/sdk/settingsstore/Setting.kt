/*
 * A named string setting that Parcelize makes parcelable.
 */
package com.zenrivio.sdk.settingsstore

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Setting (
    val name: String,
    val value: String
): Parcelable
