package com.zenrivio.ispsdk.otp

import com.zenrivio.ispsdk.internal.IspClient
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.otp.model.OTPResponse
import org.json.JSONObject

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): one-time passwords sent by the
 * carrier to a phone number, to prove the user holds it.
 */
class OTPManager internal constructor(private val client: IspClient) {

    fun sendOTP(dialingCode: Int, phoneNumber: String, callback: Callback<OTPResponse>) {
        client.post("otp/send", JSONObject().put("dialing_code", dialingCode)
            .put("identifier", phoneNumber), OTPResponse::class.java, callback)
    }

    fun resendOTP(dialingCode: Int, phoneNumber: String, transactionId: String, callback: Callback<OTPResponse>) {
        client.post("otp/resend", JSONObject().put("dialing_code", dialingCode)
            .put("identifier", phoneNumber).put("transaction_id", transactionId), OTPResponse::class.java, callback)
    }

    fun verifyOTP(dialingCode: Int, phoneNumber: String, otp: String, transactionId: String,
                  callback: Callback<OTPResponse>) {
        client.post("otp/verify", JSONObject().put("dialing_code", dialingCode)
            .put("identifier", phoneNumber).put("otp", otp).put("transaction_id", transactionId),
            OTPResponse::class.java, callback)
    }
}
