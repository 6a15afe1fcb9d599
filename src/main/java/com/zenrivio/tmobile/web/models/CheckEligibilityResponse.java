/*
 * Holds the result of an eligibility check: whether the user is a T-Mobile user, whether an upsell
 * is offered, and the identifiers and encrypted keys that came back with it.
 * CheckEligibilityResponseParser fills it through the setters, and it travels between components
 * as a Parcelable. Parcelling goes to the superclass first. After that part, writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.zenrivio.tmobile.web.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;

public class CheckEligibilityResponse extends AbstractWebCommResponse {

    private boolean tMobileUser;
    private boolean upsellEligible;
    private String featureType;
    private String source;
    private String tmoCustomerId;
    private String tmoMsisdn;
    private String uniqueIdentifier;
    private String encryptedProductKey;
    private String encryptedComponentProductKey;
    /**
     * Stays 0 unless the parser finds an UpsellErrorCode, so a reported 0 looks the same as a
     * missing code.
     */
    private int upsellResponseCode = 0;

    /**
     * Rebuilds instances through the public Parcel constructor; newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<CheckEligibilityResponse> CREATOR = new Parcelable.Creator<CheckEligibilityResponse>() {
        @Override
        public CheckEligibilityResponse createFromParcel(Parcel source) {
            return new CheckEligibilityResponse(source);
        }

        @Override
        public CheckEligibilityResponse[] newArray(int size) {
            return new CheckEligibilityResponse[size];
        }
    };

    public CheckEligibilityResponse() {
    }

    public String getEncryptedComponentProductKey() {
        return this.encryptedComponentProductKey;
    }

    public String getEncryptedProductKey() {
        return this.encryptedProductKey;
    }

    public String getFeatureType() {
        return this.featureType;
    }

    public String getSource() {
        return this.source;
    }

    public String getTmoCustomerId() {
        return this.tmoCustomerId;
    }

    public String getTmoMsisdn() {
        return this.tmoMsisdn;
    }

    public String getUniqueIdentifier() {
        return this.uniqueIdentifier;
    }

    public int getUpsellResponseCode() {
        return upsellResponseCode;
    }

    public boolean isTMobileUser() {
        return this.tMobileUser;
    }

    public boolean isUpsellEligible() {
        return this.upsellEligible;
    }

    public void setEncryptedComponentProductKey(
            String encryptedComponentProductKey) {
        this.encryptedComponentProductKey = encryptedComponentProductKey;
    }

    public void setEncryptedProductKey(String encryptedProductKey) {
        this.encryptedProductKey = encryptedProductKey;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTMobileUser(boolean tMobileUser) {
        this.tMobileUser = tMobileUser;
    }

    public void setTmoCustomerId(String tmoCustomerId) {
        this.tmoCustomerId = tmoCustomerId;
    }

    public void setTmoMsisdn(String tmoMsisdn) {
        this.tmoMsisdn = tmoMsisdn;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setUpsellEligible(boolean upsellEligible) {
        this.upsellEligible = upsellEligible;
    }

    public void setUpsellResponseCode(int upsellResponseCode) {
        this.upsellResponseCode = upsellResponseCode;
    }

    /**
     * Adds only the two flags to the superclass text; none of this class's string fields are
     * included.
     */
    @Override
    public String toString() {
        return super.toString() + ", Is T-Mobile user: " + this.tMobileUser +
                ", Is T-Mobile Upsell Eligible: " + this.upsellEligible;
    }

    /**
     * The superclass reads its part of the parcel first; this class's fields follow in the order
     * written by writeToParcel.
     */
    public CheckEligibilityResponse(Parcel in) {
        super(in);
        this.tMobileUser = in.readByte() != 0;
        this.upsellEligible = in.readByte() != 0;
        this.featureType = in.readString();
        this.source = in.readString();
        this.tmoCustomerId = in.readString();
        this.tmoMsisdn = in.readString();
        this.uniqueIdentifier = in.readString();
        this.encryptedProductKey = in.readString();
        this.encryptedComponentProductKey = in.readString();
        this.upsellResponseCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each boolean is written as one byte, 1 for true and 0 for false; the constructor reads
        // any nonzero byte as true.
        dest.writeByte((byte) (this.tMobileUser ? 1 : 0));
        dest.writeByte((byte) (this.upsellEligible ? 1 : 0));
        // These strings may be null; Parcel.writeString accepts null, and readString gives it back
        // as null.
        dest.writeString(this.featureType);
        dest.writeString(this.source);
        dest.writeString(this.tmoCustomerId);
        dest.writeString(this.tmoMsisdn);
        dest.writeString(this.uniqueIdentifier);
        dest.writeString(this.encryptedProductKey);
        dest.writeString(this.encryptedComponentProductKey);
        // A new field must be appended here and read at the same position in the constructor, or
        // every later read is shifted.
        dest.writeInt(this.upsellResponseCode);
    }
}
