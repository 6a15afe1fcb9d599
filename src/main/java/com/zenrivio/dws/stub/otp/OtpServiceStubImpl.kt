/*
 * Simulates the OTP service with fixed answers. Each request or verify call runs a chain of checks
 * on configuration and request fields inside a task handed to BackgroundWorker. The first check
 * that fails is reported through the listener's onFailure and ends the task; if all pass,
 * onSuccess receives a canned response. resendOTP reuses requestOTP unchanged. hasEmailOrPhone is
 * the claim check both flows share, and exactly one callback is made per call.
 */
package com.zenrivio.dws.stub.otp

import android.text.TextUtils
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.dws.stub.common.StubUtil
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ERROR_BAD_REQUEST
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.storage.DWSConfigurations

/**
 * Configuration is read inside each task when it runs, not when the public method is called.
 */
class OtpServiceStubImpl(private val dwsConfigurations: DWSConfigurations) : OTPService {

    /**
     * Checks run in this order: base URL, claim, appId, culture, flow. So a request with both an
     * empty culture and an empty flow reports only "Invalid culture".
     */
    override fun requestOTP(
        otpRequest: OTPService.OTPRequest,
        otpRequestListener: OTPService.OTPRequestListener
    ) {
        BackgroundWorker.submit(Runnable {
            val error = StubUtil.validateUrl(dwsConfigurations.otpBaseUrl)
            // A bad base URL reports onFailure and ends the run, so the claim checks do not run.
            error?.let {
                otpRequestListener.onFailure(error)
                return@Runnable
            }
            // The claim passes if either email or phone is present; both are not needed.
            if (!hasEmailOrPhone(otpRequest.claim)) {
                otpRequestListener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid claims")
                )
                return@Runnable
            }
            if(dwsConfigurations.appConfigs.appId.isEmpty()){
                otpRequestListener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid appid")
                )
                return@Runnable
            }
            if(dwsConfigurations.appConfigs.culture.isEmpty()){
                otpRequestListener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid culture")
                )
                return@Runnable
            }
            if(otpRequest.otpProperty.flow.isEmpty()){
                otpRequestListener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid flow")
                )
                return@Runnable
            }
            // Only transactionKey comes from the request. The expiry, retry count, exceed interval
            // and resend delay are the same constants on every success.
            val response = OTPService.RequestOTPResponse(
                transactionKey = otpRequest.transactionKey,
                otpExpiry = OTPService.OTPExpiry(15, 15),
                resend = OTPService.OTPResendProperty(
                    retryCount = 20,
                    retryCountExceedInterval = 5,
                    resendDelay = 30
                )
            )
            otpRequestListener.onSuccess(response)
        })
    }

    /**
     * TextUtils.isEmpty treats null and "" alike as missing, while a blank string such as " "
     * counts as present. For example, email null with phoneNumber "555" returns true.
     */
    private fun hasEmailOrPhone(claim: OTPService.OTPClaim): Boolean {
        return !TextUtils.isEmpty(claim.email) || !TextUtils.isEmpty(claim.phoneNumber)
    }

    override fun resendOTP(
        otpRequest: OTPService.OTPRequest,
        otpRequestListener: OTPService.OTPRequestListener
    ) {
        // Delegates fully, so a resend goes through the same checks and gets the same fixed
        // response as a first request.
        requestOTP(otpRequest, otpRequestListener)
    }

    /**
     * The order here is base URL, culture, flow, claim, then secrets, and appId is not checked at
     * all. On success the transaction key is echoed from otpSecrets, and validPeriod30Days is
     * 30*24*60*60 = 2,592,000.
     */
    override fun verifyOTP(
        otpVerifyRequest: OTPService.OTPVerifyRequest,
        otpVerifiedListener: OTPService.OTPVerifiedListener
    ) {
        BackgroundWorker.submit(Runnable {
            val urlError = StubUtil.validateUrl(dwsConfigurations.otpBaseUrl)
            // As in requestOTP, a URL error reports onFailure and ends the run.
            urlError?.let {
                otpVerifiedListener.onFailure(urlError)
                return@Runnable
            }
            if(dwsConfigurations.appConfigs.culture.isEmpty()){
                otpVerifiedListener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid culture")
                )
                return@Runnable
            }
            if(otpVerifyRequest.otpProperty.flow.isEmpty()){
                otpVerifiedListener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid flow")
                )
                return@Runnable
            }
            if(!hasEmailOrPhone(otpVerifyRequest.claim)){
                otpVerifiedListener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid claim address")
                )
                return@Runnable
            }
            // Both the transaction key and the code must be non-empty. If either one is empty the
            // call fails, and the code's value is never compared with anything.
            if(otpVerifyRequest.otpSecrets.transactionKey.isEmpty() || otpVerifyRequest.otpSecrets.otpCode.isEmpty()){
                otpVerifiedListener.onFailure(
                    DWSService.DWSError(errorCode = ERROR_BAD_REQUEST, errorMessage = "Invalid otp or transaction key")
                )
                return@Runnable
            }

            //valid periods: 30 days and 300 seconds
            otpVerifiedListener.onSuccess(
                OTPService.VerifyOTPResponse(
                    transactionKey = otpVerifyRequest.otpSecrets.transactionKey,
                    validPeriod30Days = 30 * 24 * 60 * 60,
                    validPeriod30Sec = 300
                )
            )
        })
    }
}
