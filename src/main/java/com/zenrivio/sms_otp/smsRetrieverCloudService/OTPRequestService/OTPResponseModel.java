/*
 * Receives the body of a successful send-OTP reply. Gson fills errorCode from the "ErrorCode" key,
 * and it stays 0 when the key is absent.
 */
package com.zenrivio.sms_otp.smsRetrieverCloudService.OTPRequestService;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressLint("ParcelCreator")
public class OTPResponseModel {

    @Expose
    @SerializedName("ErrorCode")
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }
}
