/*
 * Base response model that holds the status code, description and success flag, which every JSON
 * parser fills in from the server reply. Subclasses add fields for their own operation and may
 * override the account-existence accessors. The three common fields are written to a Parcel and
 * read back in one fixed order: int, then string, then byte.
 */
package com.zenrivio.registration.web.models;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractWebCommResponse implements WebCommResponse, Parcelable {
    private int responseCode;
    private String responseDescription;
    private boolean transactionSuccessful;

    public AbstractWebCommResponse() {
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseDescription() {
        return responseDescription;
    }

    /**
     * Unless a subclass overrides this, account existence reports the same value as the
     * transaction-success flag.
     */
    @Override
    public boolean isAccountExist() {
        return transactionSuccessful;
    }

    public void setAccountExist(boolean isAccountExist) {
        // No-op here; subclasses that track account existence override this.
    }

    @Override
    public boolean isTransactionSuccessful() {
        return transactionSuccessful;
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

    @Override
    public String toString() {
        return "Response code: " + responseCode +
                ", Response description: " + responseDescription +
                ", Is transaction successful: " + transactionSuccessful;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order (int, string, byte as 1 or 0) must match the Parcel constructor below, or the
     * fields are read back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        dest.writeString(responseDescription);
        dest.writeByte((byte) (transactionSuccessful ? 1 : 0));
    }

    /**
     * Reads the fields in exactly the writeToParcel order; any non-zero byte counts as true. No
     * CREATOR is declared here, so a concrete subclass has to supply one to be unparcelled.
     */
    public AbstractWebCommResponse(Parcel in) {
        responseCode = in.readInt();
        responseDescription = in.readString();
        transactionSuccessful = in.readByte() != 0;
    }
}
