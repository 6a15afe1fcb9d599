/*
 * Holds the JSON body of a send-OTP request. Gson writes each field under the key in its
 * SerializedName annotation. SMSRetrieverService.sendOTPRequest serializes one instance into the
 * encrypted authContext challenge, then sends the same instance as the POST body.
 */
package com.zenrivio.sms_otp.smsRetrieverCloudService.OTPRequestService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPRequestModel {

    @Expose
    @SerializedName("Phone")
    private String phone;

    /**
     * Being a primitive, this is always written, as 0 when never set. String fields left null are
     * left out, because Gson's default settings skip nulls.
     */
    @Expose
    @SerializedName("OSType")
    private int OSType;

    @Expose
    @SerializedName("ApplicationHash")
    private String applicationHash;

    @Expose
    @SerializedName("Locale")
    private String locale;

    @Expose
    @SerializedName("AffId")
    private String affId;


    public String getAffId() {
        return affId;
    }

    public String getApplicationHash() {
        return applicationHash;
    }

    public String getLocale() {
        return locale;
    }

    public int getOSType() {
        return OSType;
    }

    public String getPhone() {
        return phone;
    }

    public void setAffId(final String affId) {
        this.affId = affId;
    }

    public void setApplicationHash(final String applicationHash) {
        this.applicationHash = applicationHash;
    }

    public void setLocale(final String locale) {
        this.locale = locale;
    }

    public void setOSType(final int OSType) {
        this.OSType = OSType;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }
}
