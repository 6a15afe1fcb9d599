/*
 * Provisioning response that carries activation and product-key data on top of the common status
 * fields. ProvisioningResponseParser creates it through the no-argument constructor and fills
 * every field from JSON keys. It also defines its own Parcel layout and a CREATOR so Android can
 * rebuild it from a Parcel.
 */
package com.zenrivio.registration.web.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvisioningResponse extends AbstractWebCommResponse {
    /**
     * Set by the parser from the JSON key "IsTMobileUser"; a missing key gives false.
     */
    private boolean tMobileUser;
    private boolean reactivationFlow;
    private String activationCode;
    private String packageID;
    private String encryptedProductKey;
    private String encryptedComponentProductKey;
    private String featureType;

    public ProvisioningResponse() {
    }

    public boolean isReactivationFlow() {
        return reactivationFlow;
    }

    public boolean isTMobileUser() {
        return tMobileUser;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getEncryptedComponentProductKey() {
        return encryptedComponentProductKey;
    }

    public String getEncryptedProductKey() {
        return encryptedProductKey;
    }

    /**
     * Filled from the JSON key "FeatureName", not "FeatureType".
     */
    public String getFeatureType() {
        return featureType;
    }

    /**
     * Filled from the JSON key "PackageType".
     */
    public String getPackageID() {
        return packageID;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setEncryptedComponentProductKey(String encryptedComponentProductKey) {
        this.encryptedComponentProductKey = encryptedComponentProductKey;
    }

    public void setEncryptedProductKey(String encryptedProductKey) {
        this.encryptedProductKey = encryptedProductKey;
    }

    public void setFeatureType(String featureName) {
        this.featureType = featureName;
    }

    public void setIsReactivationFlow(boolean isItReactivationFlow) {
        this.reactivationFlow = isItReactivationFlow;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public void setTMobileUser(boolean tMobileUser) {
        this.tMobileUser = tMobileUser;
    }

    /**
     * Appends the T-Mobile flag, activation code, package id and both encrypted keys to the base
     * text.
     */
    @Override
    public String toString() {
        return super.toString() + ", Is T-Mobile user: " + tMobileUser + ", Activation code: " + activationCode + ", Package ID: " + packageID + ", Encrypted Product Key: " + encryptedProductKey + ", Encrypted ComponentProd Key: " + encryptedComponentProductKey;
    }

    /**
     * Writes tMobileUser as a byte, then activation code, package id and encrypted product key as
     * strings, then reactivationFlow as a byte; the Parcel constructor must read this same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (tMobileUser ? 1 : 0));
        dest.writeString(activationCode);
        dest.writeString(packageID);
        dest.writeString(encryptedProductKey);
        dest.writeByte((byte) (reactivationFlow ? 1 : 0));
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ProvisioningResponse> CREATOR = new Parcelable.Creator<ProvisioningResponse>() {
        @Override
        public ProvisioningResponse createFromParcel(Parcel in) {
            return new ProvisioningResponse(in);
        }

        @Override
        public ProvisioningResponse[] newArray(int size) {
            return new ProvisioningResponse[size];
        }
    };

    /**
     * Reads the five values in writeToParcel order. Fields that are not in the Parcel keep their
     * Java defaults (0, null or false) because only the implicit no-argument super() runs.
     */
    protected ProvisioningResponse(Parcel in) {
        this.tMobileUser = (in.readByte() != 0);
        this.activationCode = in.readString();
        this.packageID = in.readString();
        this.encryptedProductKey = in.readString();
        this.reactivationFlow = (in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
