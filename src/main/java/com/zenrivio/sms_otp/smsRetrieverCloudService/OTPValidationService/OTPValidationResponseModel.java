/*
 * Receives the body of a successful verify-OTP reply. Gson maps "ErrorCode" and "Message".
 * errorCode stays 0 and message stays null when the reply leaves them out.
 */
package com.zenrivio.sms_otp.smsRetrieverCloudService.OTPValidationService;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressLint("ParcelCreator")
public class OTPValidationResponseModel {

    @Expose
    @SerializedName("ErrorCode")
    private int errorCode;

    @Expose
    @SerializedName("Message")
    private String message;


    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
