/*
 * Retrofit interface that posts a SendRequestModel and yields a SendResponseModel call.
 */
package com.zenrivio.dws.impl.otp.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface SendOTPApi {

    @POST("/OTP/v1/SendOtp")
    fun sendOTP(@Body model: SendRequestModel): Call<SendResponseModel>

    /**
     * Resend reuses the first send's request type.
     */
    @POST("/OTP/v1/resendotp")
    fun resendOTP(@Body model: SendRequestModel): Call<SendResponseModel>
}
