/*
 * Holds one breach record as mutable fields that default to empty strings, zeros and false, and
 * copies it across Android Parcels by hand. writeToParcel writes the fourteen strings, then the
 * two ints, then the two flags as bytes. The Parcel constructor reads them back in exactly that
 * order, so adding or reordering a field means changing both methods in step. CREATOR is the hook
 * the framework calls to rebuild instances and arrays.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable

class BreachInfo() : Parcelable {
    var assetPublicId = ""
    var title = ""
    var site = ""
    var type = ""
    /**
     * The record count is kept as text and is never parsed here.
     */
    var numRecords = ""
    var breachPublishDate = ""
    var acquisitionDate = ""
    var breachDate = ""
    var publicDate = ""
    var mediaUrls = ""
    var assets = ""
    var passwordType = ""
    var sourceId = ""
    var breachRefId = ""
    var confidence = 0
    var severity = 0
    var comboListFlagAvailable = false
    var passwordAvailable = false

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes "", so every string field stays non-null
        // after a round trip.
        assetPublicId = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        site = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        numRecords = parcel.readString() ?: ""
        breachPublishDate = parcel.readString() ?: ""
        acquisitionDate = parcel.readString() ?: ""
        breachDate = parcel.readString() ?: ""
        publicDate = parcel.readString() ?: ""
        mediaUrls = parcel.readString() ?: ""
        assets = parcel.readString() ?: ""
        passwordType = parcel.readString() ?: ""
        sourceId = parcel.readString() ?: ""
        breachRefId = parcel.readString() ?: ""
        confidence = parcel.readInt()
        severity = parcel.readInt()
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        comboListFlagAvailable = parcel.readByte() != 0.toByte()
        passwordAvailable = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetPublicId)
        parcel.writeString(title)
        parcel.writeString(site)
        parcel.writeString(type)
        parcel.writeString(numRecords)
        parcel.writeString(breachPublishDate)
        parcel.writeString(acquisitionDate)
        parcel.writeString(breachDate)
        parcel.writeString(publicDate)
        parcel.writeString(mediaUrls)
        parcel.writeString(assets)
        parcel.writeString(passwordType)
        parcel.writeString(sourceId)
        parcel.writeString(breachRefId)
        parcel.writeInt(confidence)
        parcel.writeInt(severity)
        parcel.writeByte(if (comboListFlagAvailable) 1 else 0)
        parcel.writeByte(if (passwordAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returns 0 because no flagged special contents, such as file descriptors, are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BreachInfo> {
        override fun createFromParcel(parcel: Parcel): BreachInfo {
            return BreachInfo(parcel)
        }

        override fun newArray(size: Int): Array<BreachInfo?> {
            // Slots start as null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }
}
