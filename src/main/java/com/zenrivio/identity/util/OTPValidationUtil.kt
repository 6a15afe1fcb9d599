/*
 * Adapts the repository's OTP send, resend and verify calls to an OTPValidationListner and checks
 * the configured resend limit. Request results arrive as onSuccess(response, null) and verify
 * results as onSuccess(null, response). Request failures go to onRequestFailure, while verify
 * failures go to onFailure. With a null repository every call does nothing and the listener is
 * never called. resendOTP and verifyOTP take the transaction key carried in a request response's
 * transactionKey.
 */
package com.zenrivio.identity.util

import android.content.Context
import android.util.Log
import com.zenrivio.android.debug.Tracer
import com.zenrivio.identity.data.OTPFlow
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.listeners.OTPValidationListner
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.otp.OTPService

class OTPValidationUtil(val context: Context, private val repository: DWSMainRepository?) {
    /**
     * The literal "simpleName" is the tag used for every debug log here.
     */
    val TAG = "simpleName"
    private var attemptsRemaining: Int = DWSDateUtility.getOTPLimitCount(context)
    fun checkIfLimitReached(): Boolean {
        // The count is re-read from config on each check, so the field only mirrors the config
        // value. A limit of 0 or below reports the limit as reached.
        attemptsRemaining = DWSDateUtility.getOTPLimitCount(context)
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Attemptttt Remmaining" + attemptsRemaining)
        }
        return attemptsRemaining <= 0
    }

    fun getOTP(
        email: String,
        otpFlow: OTPFlow,
        listener: OTPValidationListner
    ) {
        repository?.sendOTP(
            email, otpFlow,
            object : OTPService.OTPRequestListener {
                override fun onProgress() {
                    listener.onProgress()
                }

                override fun onFailure(dwsError: DWSService.DWSError) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "SendOTP: onFailure notified" + dwsError.errorMsg)
                    }
                    listener.onRequestFailure(dwsError)

                }

                override fun onSuccess(response: OTPService.RequestOTPResponse) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "onSuccess$response")
                    }
                    // The listener is notified before logging. When debug logging is on and the
                    // response has no otpExpiry, the !! throws NullPointerException after the
                    // listener has already run.
                    listener.onSuccess(response, null)
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "OTP Resp: transactionId:" +
                                response.transactionKey +
                                "\nexpiryInMin:" +
                                response.otpExpiry!!.expiryInMinutes +
                                "\nregenAfterSeconds:" +
                                response.otpExpiry!!.regenAfterSeconds
                        )
                    }
                }
            })
    }

    fun resendOTP(
        email: String, otpFlow: OTPFlow,
        transactionKey: String, listener: OTPValidationListner
    ) {
        // Same flow as getOTP but with the existing transaction key, and progress is also logged.
        repository?.resendOTP(
            email, otpFlow,
            transactionKey, object : OTPService.OTPRequestListener {
                override fun onFailure(dwsError: DWSService.DWSError) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "ReSendOTP: onFailure notified" + dwsError.errorMsg)
                    }
                    listener.onRequestFailure(dwsError)
                }

                override fun onProgress() {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "ReSendOTP: onProgress notified")
                    }
                    listener.onProgress()
                }

                override fun onSuccess(response: OTPService.RequestOTPResponse) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "onSuccess$response")
                    }
                    // As in getOTP, a null otpExpiry makes this debug log throw only after the
                    // listener is notified.
                    listener.onSuccess(response, null)
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "Resend OTP Resp: transactionId:" +
                                response.transactionKey +
                                "\nexpiryInMin:" +
                                response.otpExpiry!!.expiryInMinutes +
                                "\nregenAfterSeconds:" +
                                response.otpExpiry!!.regenAfterSeconds
                        )
                    }
                }
            })
    }

    fun verifyOTP(
        email: String, otpCode: String,
        transactionKey: String?, listener: OTPValidationListner
    ) {
        // A null key skips the call entirely, and no callback of any kind reaches the listener.
        if (transactionKey != null) {
            repository?.verifyOTP(email, transactionKey,
                otpCode, OTPFlow.ADD_ASSET, object : OTPService.OTPVerifiedListener {
                    override fun onFailure(dwsError: DWSService.DWSError) {
                        listener.onFailure(dwsError)
                        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                            Tracer.d(TAG, "VerifyOTP: onFailure notified" + dwsError.errorMsg)
                        }
                    }

                    override fun onProgress() {
                        listener.onProgress()
                        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                            Tracer.d(TAG, "verify: onProgress notified")
                        }
                    }

                    override fun onSuccess(response: OTPService.VerifyOTPResponse) {
                        // The verify response goes in the second argument, and the first is null.
                        listener.onSuccess(null, response)
                        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                            Tracer.d(TAG, "OTP Verify Resp received")
                        }
                        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                            Tracer.d(TAG, "VerifyOTP: onSuccess notified resp")
                        }

                    }
                })
        }
    }
}
