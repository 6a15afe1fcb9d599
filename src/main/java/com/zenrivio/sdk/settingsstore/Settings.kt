/*
 * Wraps a list of Setting values as one parcelable object.
 */
package com.zenrivio.sdk.settingsstore

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Settings(
    val settings: List<Setting>
): Parcelable
