/*
 * Holds one key with its integer status. @Parcelize generates the parceling code.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemediationStatus(
        val key: String,
        val status: Int) : Parcelable
