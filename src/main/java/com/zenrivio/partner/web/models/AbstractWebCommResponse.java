/*
 * Holds the common result fields of a web call (code, description, success flag and eligibility)
 * and flattens them into an Android Parcel. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them: an int, a string, then two bytes.
 */
package com.zenrivio.partner.web.models;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractWebCommResponse implements WebCommResponse, Parcelable {

    public AbstractWebCommResponse() { }

    /**
     * Reads in the same order writeToParcel writes; if either order changes alone, values shift
     * into the wrong fields.
     */
    public AbstractWebCommResponse(Parcel parcel) {
        responseCode = parcel.readInt();
        responseDescription = parcel.readString();
        // Booleans travel as single bytes: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        transactionSuccessful = parcel.readByte() != 0;
        eligible = parcel.readByte() != 0;
    }

	private int responseCode;
	private String responseDescription;
    private boolean transactionSuccessful;
    private boolean eligible;
	
	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseDescription() {
		return responseDescription;
	}
	
	public boolean isEligible() {
		return eligible;
	}

	public boolean isTransactionSuccessful() {
		return transactionSuccessful;
	}
	
	public void setEligible(boolean eligible) {
		this.eligible = eligible;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseDescription(String responseDescription) {
		this.responseDescription = responseDescription;
	}

	public void setTransactionSuccessful(boolean transactionSuccessful) {
		this.transactionSuccessful = transactionSuccessful;
	}

	/**
	 * The eligible flag is left out of this text.
	 */
	public String toString() {
		return "Response code: " + responseCode + ", Response description: "
				+ responseDescription + ", Is transaction successful: " + transactionSuccessful;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(responseCode);
        parcel.writeString(responseDescription);
        parcel.writeByte((byte) (transactionSuccessful ? 1 : 0));
        parcel.writeByte((byte) (eligible ? 1 : 0));
    }
}
