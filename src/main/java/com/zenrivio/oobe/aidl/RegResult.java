/*
 * Carries a partner registration's result code and description across the binder. writeToParcel
 * and the Parcel constructor must keep the same field order, int then string, or the other side
 * reads the fields shifted.
 */
package com.zenrivio.oobe.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a partner's registration call, handed back over the binder: a code and its
 * description.
 */
public class RegResult implements Parcelable {

    private int resultCode;
    private String resultDesc;

    public RegResult() {
    }

    protected RegResult(Parcel in) {
        resultCode = in.readInt();
        resultDesc = in.readString();
    }

    /**
     * Stub and Proxy rebuild a RegResult through this CREATOR after reading the non-null marker.
     */
    public static final Creator<RegResult> CREATOR = new Creator<RegResult>() {
        @Override
        public RegResult createFromParcel(Parcel in) {
            return new RegResult(in);
        }

        @Override
        public RegResult[] newArray(int size) {
            return new RegResult[size];
        }
    };

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(resultDesc);
    }
}
