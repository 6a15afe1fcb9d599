/*
 * Retrofit interface that posts a VerifyRequestModel to check an OTP, returning a
 * VerifyResponseModel call.
 */
package com.zenrivio.dws.impl.otp.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface VerifyOTPApi {

    @POST("/OTP/v1/VerifyOtp")
    fun verifyOTP(@Body model: VerifyRequestModel): Call<VerifyResponseModel>
}
