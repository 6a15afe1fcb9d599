/*
 * Callback contract through which the OTP manager hands over an extracted code and reports send
 * and verify outcomes, each split into success and failure methods.
 */
package com.zenrivio.sms_otp.interfaces;

public interface OTPInterface {
    void setOTP(String otp);
    void handleSendPositiveResponse(int status, int apiResponse, String statusMessage);
    void handleSendNegativeResponse(int status, int apiResponse, String statusMessage);
    void handleVerifyPositiveResponse(int status, int apiResponse, String statusMessage);
    void handleVerifyNegativeResponse(int status, int apiResponse, String statusMessage);
}
