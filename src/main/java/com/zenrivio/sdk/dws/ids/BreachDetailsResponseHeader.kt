package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable

/**
 *   BreachDetailsResponseHeader is the incremental header including the pagination info besides the basic response header info.
 *
 *   @param responseCode The status of the api result.
 *   @param message A log message on the status of the api result.
 *   @param traceId The trace id of the transaction.
 *   @param pageReference The pagination info
 */
class BreachDetailsResponseHeader(responseCode: Int,
                                    message: String,
                                    traceId: String? = null,
                                    val pageReference: BreachDetailsService.PageReference? = null,)
    : ResponseHeader(responseCode, message, traceId) {

    /**
     * Read order must match writeToParcel: code, message and trace id as written by the
     * superclass, then the page reference.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(BreachDetailsService.PageReference::class.java.classLoader)) {
    }

    /**
     * The superclass writes its fields first; appending the page reference last keeps the parcel
     * layout matching the reading constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(pageReference, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find the creator for this subclass rather than
     * the parent's.
     */
    companion object CREATOR : Parcelable.Creator<BreachDetailsResponseHeader> {
        override fun createFromParcel(parcel: Parcel): BreachDetailsResponseHeader {
            return BreachDetailsResponseHeader(parcel)
        }

        override fun newArray(size: Int): Array<BreachDetailsResponseHeader?> {
            return arrayOfNulls(size)
        }
    }
}
