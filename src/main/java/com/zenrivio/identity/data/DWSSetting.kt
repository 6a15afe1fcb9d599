/*
 * Parcelable alert settings for one email; a default instance has both channels off and
 * isSyncPending true.
 */
package com.zenrivio.identity.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DWSSetting(
    var email: String = "", var pushEnabled: Boolean = false, var emailEnabled:
    Boolean = false, var isSyncPending: Boolean = true
) : Parcelable
