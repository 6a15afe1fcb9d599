/*
 * Declares the two Retrofit POST calls, send and verify. Each takes a model as its JSON body and
 * the encrypted challenge string as the authContext query parameter. The relative paths resolve
 * against the scheme-and-authority base URL that SMSRetrieverService passes in.
 */
package com.zenrivio.sms_otp.smsRetrieverCloudService;

import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPRequestService.OTPRequestModel;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPRequestService.OTPResponseModel;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPValidationService.OTPValidationRequestModel;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPValidationService.OTPValidationResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OTPValidationAPI {
    /**
     * These fixed headers go only with send; the verify call below declares none of its own.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "Authorization: McAfee-Mobile-Authorization"
    })
    @POST("services/api/v2/smsotpservice/send")
    Call<OTPResponseModel> sendOTPRequest(@Body OTPRequestModel aSendSMSRequestModel, @Query("authContext") String authContext);

    @POST("services/api/v2/smsotpservice/verify")
    Call<OTPValidationResponseModel> validateOTP(@Body OTPValidationRequestModel aVerifySMSRequestModel, @Query("authContext") String authContext);

}
