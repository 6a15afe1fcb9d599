/*
 * Carries the error code and error description returned by an add-service call, and lets them pass
 * between components as a Parcelable. The parser fills it through the setters. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.zenrivio.tmobile.web.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;

public class AddServiceResponse extends AbstractWebCommResponse {

    private int errorCode;
    private String errorDescription = null;

    public static final Parcelable.Creator<AddServiceResponse> CREATOR = new Parcelable.Creator<AddServiceResponse>() {
        @Override
        public AddServiceResponse createFromParcel(Parcel source) {
            return new AddServiceResponse(source);
        }

        @Override
        public AddServiceResponse[] newArray(int size) {
            return new AddServiceResponse[size];
        }
    };

    public AddServiceResponse() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: the int first, then the string, which may
        // be null.
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorDescription);
    }

    protected AddServiceResponse(Parcel in) {
        this.errorCode = in.readInt();
        this.errorDescription = in.readString();
    }
}
