/*
 * Holds a response code, its message and an optional trace id, and moves them across an Android
 * Parcel. writeToParcel writes the three fields, and CREATOR rebuilds them through the Parcel
 * constructor.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable

/**
 * Response header of a request
 *
 * Message - Associated message for response code
 *
 */
open class ResponseHeader(
    val responseCode: Int,
    val message: String,
    val traceId: String? = null
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. A null message becomes an
     * empty string, while traceId stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(responseCode)
        parcel.writeString(message)
        parcel.writeString(traceId)
    }

    companion object CREATOR : Parcelable.Creator<ResponseHeader> {
        override fun createFromParcel(parcel: Parcel): ResponseHeader {
            return ResponseHeader(parcel)
        }

        override fun newArray(size: Int): Array<ResponseHeader?> {
            return arrayOfNulls(size)
        }
    }

}
