package com.zenrivio.identity.ui.listeners;

import com.zenrivio.sdk.dws.DWSService;
import com.zenrivio.sdk.dws.otp.OTPService;

/**
 * Callbacks for the two-step OTP flow: a request step, then a verify step, each able to fail
 * separately.
 */
public interface OTPValidationListner {
    /**
     * Called when Validation OTP operation succeeded.
     */
    void onSuccess(OTPService.RequestOTPResponse requestOTPResponse, OTPService.VerifyOTPResponse verifyOTPResponse);

    /**
     * Called when Validation doOTP operation fails.
     *
     * @param error
     *            The error that describes the failure.
     */
    void onFailure(DWSService.DWSError error);

    /**
     * Called when Request OTP operation fails.
     *
     * @param error
     *            The error that describes the failure.
     */
    void onRequestFailure(DWSService.DWSError error);

    /**
     * Takes no arguments, so listeners get no detail about which step is running.
     */
    void onProgress();
}
