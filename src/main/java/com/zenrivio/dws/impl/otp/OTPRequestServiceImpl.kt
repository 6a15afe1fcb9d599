/*
 * Implements the OTP service by calling remote send, resend and verify APIs and reporting each
 * outcome through listener callbacks. requestOTP and resendOTP both go through sendOtpRequest,
 * which differs only in the API call it makes, while verifyOTP builds its own request. Every
 * request combines appId, affId and culture from the app configs with the caller's claim and OTP
 * properties, and is enqueued asynchronously. A 200 response with a body is mapped to an SDK
 * response object. Every other outcome, including transport failures, reaches the listener as a
 * DWSError through DWSUtility.
 */
package com.zenrivio.dws.impl.otp

import android.text.TextUtils
import com.zenrivio.dws.impl.common.DWSUtility
import com.zenrivio.dws.impl.otp.cloudservices.SendOTPApi
import com.zenrivio.dws.impl.otp.cloudservices.SendRequestModel
import com.zenrivio.dws.impl.otp.cloudservices.SendResponseModel
import com.zenrivio.dws.impl.otp.cloudservices.VerifyOTPApi
import com.zenrivio.dws.impl.otp.cloudservices.VerifyRequestModel
import com.zenrivio.dws.impl.otp.cloudservices.VerifyResponseModel
import com.zenrivio.sdk.dws.DWSService.DWSError
import com.zenrivio.sdk.dws.ERROR_BAD_REQUEST
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.otp.OTPService.OTPExpiry
import com.zenrivio.sdk.dws.otp.OTPService.OTPRequest
import com.zenrivio.sdk.dws.otp.OTPService.OTPRequestListener
import com.zenrivio.sdk.dws.otp.OTPService.OTPResendProperty
import com.zenrivio.sdk.dws.otp.OTPService.OTPVerifiedListener
import com.zenrivio.sdk.dws.otp.OTPService.OTPVerifyRequest
import com.zenrivio.sdk.dws.otp.OTPService.RequestOTPResponse
import com.zenrivio.sdk.dws.otp.OTPService.VerifyOTPResponse
import com.zenrivio.sdk.dws.storage.DWSConfigurations.AppConfigs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class OTPRequestServiceImpl(private val mAppConfigs: AppConfigs,
                                     private val mSendOTPApi: SendOTPApi,
                                     private val mVerifyOTPApi: VerifyOTPApi)
    : OTPService {

    companion object {
        private const val OTP_TAG = "DWS.OTPSvc"
    }

    /**
     * Splits the flat send response into expiry data (minutes valid, seconds before regeneration)
     * and resend data (verify attempts left, resends left, seconds before resend), kept beside the
     * transaction key.
     */
    private fun toRequestOTPResponse(model: SendResponseModel) : RequestOTPResponse {
        val otpExpiry = OTPExpiry(model.expiryInMinutes, model.regenAfterSeconds)
        val otpResendProperty = OTPResendProperty(model.verifyAttemptsRemaining,
            model.resendRemaining, model.resendAfterSeconds)

        return RequestOTPResponse(model.transactionKey, otpExpiry, otpResendProperty)
    }

    private fun toVerifyOTPResponse(model: VerifyResponseModel) : VerifyOTPResponse {
        return VerifyOTPResponse(model.accessToken, model.accessTokenTtl, model.expiresIn)
    }

    /**
     * isResend only chooses resendOTP over sendOTP. The request body and the response handling are
     * the same in both cases.
     */
    private fun sendOtpRequest(otpRequest: OTPRequest, otpRequestListener: OTPRequestListener,
                               isResend : Boolean = false) {
        val email = otpRequest.claim.email
        val phoneNumber = otpRequest.claim.phoneNumber

        // A claim passes with a non-empty email or a non-empty phone number. With neither, no call
        // is made and the listener gets ERROR_BAD_REQUEST at once, without onProgress.
        if (email.isNotEmpty() || !TextUtils.isEmpty(phoneNumber)
        ) {
            // onProgress fires before the call is enqueued, so the listener always sees it ahead
            // of onSuccess or onFailure.
            otpRequestListener.onProgress()
            val baseCallRequest = SendRequestModel(
                mAppConfigs.appId,
                mAppConfigs.affId,
                mAppConfigs.culture,
                otpRequest.otpProperty.scope.value,
                otpRequest.otpProperty.flow,
                otpRequest.claim.email,
                otpRequest.transactionKey,
                otpRequest.claim.phoneNumber
            )
            val call: Call<SendResponseModel>
            val apiText : String
            if(isResend) {
                call = mSendOTPApi.resendOTP(baseCallRequest)
                apiText = "resendOtp "
            } else {
                call = mSendOTPApi.sendOTP(baseCallRequest)
                apiText = "sendOtp "
            }
            // enqueue runs the request in the background, so sendOtpRequest returns before any
            // callback arrives.
            call.enqueue(object : Callback<SendResponseModel> {
                override fun onResponse(call: Call<SendResponseModel>,
                                        response: Response<SendResponseModel>) {
                    val responseCode = response.code()
                    DWSLogger.i(OTP_TAG, apiText + ": onResponse: responseCode:$responseCode")
                    // Only HTTP 200 with a non-null body counts as success. A 201, or a 200 with
                    // no body, falls through to the error path below.
                    if (200 == responseCode) {
                        val responseModel = response.body()
                        if (responseModel != null) {
                            val requestOTPResponse = toRequestOTPResponse(responseModel)
                            otpRequestListener.onSuccess(requestOTPResponse)
                            return
                        }
                    }

                    DWSUtility.notifyErrorListener(otpRequestListener, response)
                }

                override fun onFailure(call: Call<SendResponseModel>,
                                       aThrowable: Throwable) {

                    // A transport failure has no HTTP response, so only the throwable's message is
                    // put into the DWSError.
                    DWSLogger.e(OTP_TAG, apiText + ":[ERROR] onFailure:$aThrowable")
                    DWSUtility.notifyErrorListener(
                        otpRequestListener,
                        DWSError(msg = aThrowable.message)
                    )
                }
            })
        } else {
            otpRequestListener.onFailure(
                DWSError(
                    ERROR_BAD_REQUEST,
                    "Invalid Claim"
                )
            )
        }
    }

    /**
     * requestOTP and resendOTP differ only in the isResend flag they pass on.
     */
    override fun requestOTP(
        otpRequest: OTPRequest,
        otpRequestListener: OTPRequestListener
    ) {
        val isResend = false
        sendOtpRequest(otpRequest, otpRequestListener, isResend)
    }

    override fun resendOTP(
        otpRequest: OTPRequest,
        otpRequestListener: OTPRequestListener
    ) {
        val isResend = true
        sendOtpRequest(otpRequest, otpRequestListener, isResend)
    }

    /**
     * Unlike the send path, there is no claim check here, so the request is sent whatever the
     * email and phone number hold.
     */
    override fun verifyOTP(
        otpVerifyRequest: OTPVerifyRequest,
        otpVerifiedListener: OTPVerifiedListener
    ) {
        otpVerifiedListener.onProgress()
        // The transaction key and OTP code come from otpSecrets. The claim and property fields are
        // used the same way as in sendOtpRequest.
        val bVRequest = VerifyRequestModel(
            mAppConfigs.appId,
            mAppConfigs.affId,
            mAppConfigs.culture,
            otpVerifyRequest.otpProperty.scope.value,
            otpVerifyRequest.otpProperty.flow,
            otpVerifyRequest.otpSecrets.transactionKey,
            otpVerifyRequest.otpSecrets.otpCode,
            otpVerifyRequest.claim.email,
            otpVerifyRequest.claim.phoneNumber
        )

        mVerifyOTPApi.verifyOTP(bVRequest).enqueue(object : Callback<VerifyResponseModel> {
            override fun onFailure(
                call: Call<VerifyResponseModel>,
                aThrowable: Throwable
            ) {
                DWSLogger.e(OTP_TAG, "verifyOTP:[ERROR] onFailure:$aThrowable")
                DWSUtility.notifyErrorListener(
                    otpVerifiedListener,
                    DWSError(msg = aThrowable.message)
                )
            }

            override fun onResponse(
                call: Call<VerifyResponseModel>,
                response: Response<VerifyResponseModel>
            ) {
                val responseCode = response.code()
                DWSLogger.i(OTP_TAG, "verifyOTP: onResponse: responseCode:$responseCode")
                // The same success rule as sending applies: a 200 with a body becomes a
                // VerifyOTPResponse carrying the access token, its ttl and expiresIn.
                if (200 == responseCode) {
                    val bvResponse = response.body()
                    if (bvResponse != null) {
                        val verifyOtpResponse = toVerifyOTPResponse(bvResponse)
                        otpVerifiedListener.onSuccess(verifyOtpResponse)
                        return
                    }
                }
                DWSUtility.notifyErrorListener(otpVerifiedListener, response)
            }
        })
    }
}
