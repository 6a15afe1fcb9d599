/*
 * Declares the five HTTP endpoints as Retrofit calls whose paths resolve against the base URL
 * chosen by IdtpApiManager. Each returns a raw ResponseBody, so parsing happens in the manager.
 * The header map carries the signed security tokens.
 */
package com.zenrivio.identityprotection.idtp_service;

import com.zenrivio.identityprotection.web.models.EnrollmentRequestModel;
import com.zenrivio.identityprotection.web.models.ProvisionedDetailsRequestModel;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IdtpApis {

    /**
     * Only this path has the v1 prefix. The body is serialised by the Gson converter.
     */
    @POST("v1/csid/enrollment")
    Call<ResponseBody> getEnrollment(@HeaderMap Map<String, String> multiHeaders, @Body EnrollmentRequestModel body);

    /**
     * Because encoded = true, the value is inserted as given, so callers must URL-encode it first.
     * Retrofit encodes affid itself and omits it when null.
     */
    @GET("csid/enrollment")
    Call<ResponseBody> enrollmentByProductKeyService(@HeaderMap Map<String, String> multiHeaders,
                                                     @Query("affid") String affidvalue, @Query(value = "productkey", encoded = true) String productKeyvalue);

    @GET("csid/alertreports")
    Call<ResponseBody> getAlertReportsService(@HeaderMap Map<String, String> multiHeaders,
                                                  @Query("affid") String affidvalue, @Query(value = "subscriberid", encoded = true) String subscriberIdvalue);

    /**
     * Has no csid prefix; it resolves against the separate base URL used for provisioning.
     */
    @POST("GetProvisionedDetails")
    Call<ResponseBody> getProvisionedDetailsService (@HeaderMap Map<String, String> multiHeaders, @Body ProvisionedDetailsRequestModel body);

    @GET("csid/profile")
    Call<ResponseBody> profileSearchService(@HeaderMap Map<String, String> multiHeaders,
                                                                 @Query("affid") String affidvalue, @Query(value = "subscriberid", encoded = true) String subscriberIdvalue);

}
