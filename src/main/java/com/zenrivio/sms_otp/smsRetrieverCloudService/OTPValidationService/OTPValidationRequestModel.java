/*
 * Holds the JSON body of a verify-OTP request: the phone, the code the user received, and an
 * affiliate id. It is serialized twice, once into the challenge and once as the body.
 */
package com.zenrivio.sms_otp.smsRetrieverCloudService.OTPValidationService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPValidationRequestModel {

    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("OtpCode")
    private String otpCode;

    /**
     * The wire key here is lowercase "affid", while the send request uses "AffId". Renaming either
     * key changes what the server receives.
     */
    @Expose
    @SerializedName("affid")
    private String affId;


    public String getAffId() {
        return affId;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setAffId(final String affId) {
        this.affId = affId;
    }

    public void setOtpCode(final String otpCode) {
        this.otpCode = otpCode;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }
}
