/*
 * Builds, signs and sends asynchronous requests for enrollment, alerts, provisioning and profile
 * lookup, then turns each HTTP reply into listener callbacks. Each public call method reads a base
 * URL from ConfigManager, creates a fresh Retrofit client through RetrofitClientInstance, and asks
 * getSecurityHeader for headers signed over the JSON body (POST) or over null (GET). The call is
 * then enqueued, and the reply is parsed with Gson into a response model whose chosen field is
 * handed to onSuccess as a string. HTTP errors, parse errors and transport failures go to
 * onFailure with a status code or -1. Exceptions thrown while building a request are only printed,
 * so no callback fires then.
 */
package com.zenrivio.identityprotection.idtp_service;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.csp.internal.constants.SecurityToken;
import com.zenrivio.identityprotection.web.models.EnrollmentByProductKeyResponseModel;
import com.zenrivio.identityprotection.web.models.EnrollmentRequestModel;
import com.zenrivio.identityprotection.web.models.EnrollmentResponseModel;
import com.zenrivio.identityprotection.web.models.GetAlertsResponseModel;
import com.zenrivio.identityprotection.web.models.ProfileSearchResponseModel;
import com.zenrivio.identityprotection.web.models.ProvisionedDetailsRequestModel;
import com.zenrivio.identityprotection.web.models.ProvisionedDetailsResponseModel;
import com.zenrivio.partner.web.CSPEncryptionManager;
import com.zenrivio.wsstorage.ConfigManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IdtpApiManager {

    /**
     * Needed to look up ConfigManager and CSPEncryptionManager instances.
     */
    private Context context;
    private String logTag = IdtpApiManager.class.getSimpleName();
    private ConfigManager configManager;

    public IdtpApiManager(Context context){
        this.context = context;
        configManager = ConfigManager.getInstance(context);
    }

    /**
     * Unwraps a JSON object that the server sent as an escaped string literal. Example: raw text
     * "{\"a\":1}" loses its backslashes to become "{"a":1}", then loses its first and last
     * characters to become {"a":1}. Only IOException is caught here. An empty body makes
     * substring(1, -1) throw, and a null body throws on body(); both propagate to the caller's
     * catch and become onFailure.
     */
    private String readResponseBody(Response<ResponseBody> response){
        String responseStringBuilder = "";
        try {
            responseStringBuilder = response.body().string();
            // The regex \\ matches one literal backslash, so every backslash anywhere in the text
            // is removed, not only escape prefixes.
            responseStringBuilder = responseStringBuilder.replaceAll("\\\\", "");
            // Assumes the enclosing characters are the string literal's quotes; it drops them
            // without checking.
            responseStringBuilder = responseStringBuilder.substring(1, responseStringBuilder.length() - 1);
            Tracer.d(logTag, responseStringBuilder);
        } catch (IOException e) {
            // On a read error the result stays "", which Gson parses to null. The caller then
            // fails on the null model and reports onFailure.
            e.printStackTrace();
        }
        return responseStringBuilder;
    }

    private Map<String, String> getSecurityHeader(String body){
        Map<String, String> securityHeader = new HashMap<>();
        CSPEncryptionManager cspEncryptionManager = CSPEncryptionManager.getInstance(context);
        CSPEncryptionManager.CSPEncReqBuilder cspEncReqBuilder = cspEncryptionManager.getRequestBuilder();
        // Callers pass null exactly for the GET endpoints and JSON for the POST ones, so the
        // signed method matches the Retrofit annotation.
        String method = (body==null) ? "GET" : "POST";
        cspEncReqBuilder.setBody(body).setMethod(method);
        SecurityToken[] securityToken = cspEncryptionManager.getCSPSecurityTokens(cspEncReqBuilder);
        // A null token array yields an empty map, and the request is still sent without these
        // headers.
        if(securityToken != null) {
            for (int i = 0; i < securityToken.length; i++) {
                securityHeader.put(securityToken[i].getKey(), securityToken[i].getValue());
            }
        }
        return securityHeader;
    }

    /**
     * The model is serialised once here for signing, and again by GsonConverterFactory as the
     * request body. Both use default Gson settings, so the signed text and the sent body are
     * produced the same way.
     */
    public void callEnrollmentApi(EnrollmentRequestModel model,  final ApiResponse apiResponse) {
        final String baseUrl = configManager.getBaseUrlDeviceCom();
        try {
            Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(baseUrl);
            IdtpApis idtpApis = retrofit.create(IdtpApis.class);
            Gson gson = new Gson();
            String body = gson.toJson(model);
            Map<String, String> securityHeader = getSecurityHeader(body);
            Call<ResponseBody> call = idtpApis.getEnrollment(securityHeader, model);
            // enqueue returns at once; the outcome arrives later through exactly one of the two
            // callback methods below.
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()){
                        try {
                            // string() consumes the body, so it can be read only once per
                            // response.
                            String enrollmentResponseString = response.body().string();
                            Gson gson = new Gson();
                            EnrollmentResponseModel enrollmentResponseModel = gson.fromJson(enrollmentResponseString, EnrollmentResponseModel.class);
                            // Only the subscriber number is reported. An empty body parses to a
                            // null model, and the resulting exception is reported below with the
                            // HTTP code.
                            apiResponse.onSuccess(IdtpApiEnums.ENROLLMENT, enrollmentResponseModel.getSubscriberNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The code here can be a 2xx status, because the transfer worked but
                            // the content could not be used.
                            apiResponse.onFailure(IdtpApiEnums.ENROLLMENT, response.code());
                        }
                    }else{
                        apiResponse.onFailure(IdtpApiEnums.ENROLLMENT, response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    Tracer.d(logTag, "" + t.getMessage());
                    // -1 marks that no HTTP response was received at all, for example a timeout or
                    // network error.
                    apiResponse.onFailure(IdtpApiEnums.ENROLLMENT, -1);
                }
            });
        } catch (Exception e) {
            // Setup errors, such as an invalid base URL, end here with no callback to the
            // listener.
            e.printStackTrace();
        }
    }

    /**
     * Looks up enrollment by product key through a signed GET carrying the affiliate id and the
     * product key as query parameters.
     */
    public void callEnrollmentByProductKey(String productKey, final ApiResponse apiResponse) {
        final String baseUrl = configManager.getBaseUrlDeviceCom();
        try {
            Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(baseUrl);
            IdtpApis idtpApis = retrofit.create(IdtpApis.class);
            String affId = getAffiliate();
            Map<String, String> securityHeader = getSecurityHeader(null);
            // Encoding here pairs with encoded = true in IdtpApis, so Retrofit does not encode the
            // key twice. For example, "a b/c" is sent as "a+b%2Fc".
            Call<ResponseBody> call = idtpApis.enrollmentByProductKeyService(securityHeader,affId, URLEncoder.encode(productKey, "UTF-8"));
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()){
                        try {
                            String enrollmentResponseString = response.body().string();
                            Gson gson = new Gson();
                            EnrollmentByProductKeyResponseModel enrollmentByProductKeyResponseModel = gson.fromJson(enrollmentResponseString, EnrollmentByProductKeyResponseModel.class);
                            // Reports the subscriber number parsed from the product-key response.
                            apiResponse.onSuccess(IdtpApiEnums.ENROLLMENT_BY_PRODUCTKEY, enrollmentByProductKeyResponseModel.getSubscriberNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiResponse.onFailure(IdtpApiEnums.ENROLLMENT_BY_PRODUCTKEY, response.code());
                        }
                    }else{
                        apiResponse.onFailure(IdtpApiEnums.ENROLLMENT_BY_PRODUCTKEY, response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    Tracer.d(logTag, "" + t.getMessage());
                    apiResponse.onFailure(IdtpApiEnums.ENROLLMENT_BY_PRODUCTKEY, -1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches alert reports for a subscriber. The list goes to onGetAlertInfo, followed by
     * onSuccess with an empty string.
     */
    public void callGetAlertReport(String subscriberId,  final GetAlertApiResponse apiResponse) {
        String baseUrl =  configManager.getBaseUrlDeviceCom();
        try {
            Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(baseUrl);
            IdtpApis idtpApis = retrofit.create(IdtpApis.class);
            String affId = getAffiliate();
            Map<String, String> securityHeader = getSecurityHeader(null);
            // The subscriber id is URL-encoded here because the query parameter is declared as
            // already encoded.
            Call<ResponseBody> call = idtpApis.getAlertReportsService(securityHeader, affId, URLEncoder.encode(subscriberId, "UTF-8"));
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()){
                        try {
                            String getAlertsResponseString = response.body().string();
                            Gson gson = new Gson();
                            GetAlertsResponseModel getAlertsResponseModel = gson.fromJson(getAlertsResponseString, GetAlertsResponseModel.class);

                            Tracer.d(logTag, "AlertInfo : "+ getAlertsResponseModel.getAlertInfo());
                            // The list is passed as parsed and may be null if the field is absent.
                            // If onGetAlertInfo throws, the catch below reports onFailure after
                            // the list was already delivered.
                            apiResponse.onGetAlertInfo(getAlertsResponseModel.getAlertInfo());
                            apiResponse.onSuccess(IdtpApiEnums.GET_ALERTS, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiResponse.onFailure(IdtpApiEnums.GET_ALERTS, response.code());
                        }
                    }else{
                        apiResponse.onFailure(IdtpApiEnums.GET_ALERTS, response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    Tracer.d(logTag, "" + t.getMessage());
                    apiResponse.onFailure(IdtpApiEnums.GET_ALERTS, -1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a different base URL from the other requests. The reply body is an escaped string and
     * is unwrapped by readResponseBody.
     */
    public void callGetProvisionedDetailsApi(ProvisionedDetailsRequestModel provisionedDetailsRequestModel, final ApiResponse apiResponse) {
        final String baseUrl =  configManager.getBaseUrlTmoPhp();
        try {
            Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(baseUrl);
            IdtpApis idtpApis = retrofit.create(IdtpApis.class);

            Gson gson = new Gson();
            String body = gson.toJson(provisionedDetailsRequestModel);

            Map<String, String> securityHeader = getSecurityHeader(body);

            Call<ResponseBody> call = idtpApis.getProvisionedDetailsService(securityHeader, provisionedDetailsRequestModel);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()){
                        // Unwraps the escaped-string body before parsing; a parse error or null
                        // model is reported as onFailure with the HTTP code.
                        try {
                            String provisionDetailsString = readResponseBody(response);
                            Gson gson = new Gson();
                            ProvisionedDetailsResponseModel provisionedDetailsResponseModel = gson.fromJson(provisionDetailsString, ProvisionedDetailsResponseModel.class);
                            // A 2xx reply can still describe a failed transaction. In that case
                            // the server's response code from the body is reported instead of the
                            // HTTP status.
                            if(provisionedDetailsResponseModel.getIsTransactionSuccessful()){
                                // On success the encrypted component product key is the payload.
                                apiResponse.onSuccess(IdtpApiEnums.PROVISIONED_DETAILS, provisionedDetailsResponseModel.getEncryptedComponentProductKey());
                            }else{
                                apiResponse.onFailure(IdtpApiEnums.PROVISIONED_DETAILS, provisionedDetailsResponseModel.getResponseCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiResponse.onFailure(IdtpApiEnums.PROVISIONED_DETAILS, response.code());
                        }
                    }else{
                        // Unlike the other requests, a non-2xx status is reported as -1, the same
                        // code used for transport failures below.
                        apiResponse.onFailure(IdtpApiEnums.PROVISIONED_DETAILS, -1);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    Tracer.d(logTag, "" + t.getMessage());
                    apiResponse.onFailure(IdtpApiEnums.PROVISIONED_DETAILS, -1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether a profile exists for the subscriber. The answer is reported as text, such as
     * "true" or "false", under PROFILE_SEARCH.
     */
    public void callProfileStatusService(String subscriberId,  final ApiResponse apiResponse) {
        String baseUrl = configManager.getBaseUrlDeviceCom();
        try {
            Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(baseUrl);
            IdtpApis idtpApis = retrofit.create(IdtpApis.class);
            String affId = getAffiliate();
            Map<String, String> securityHeader = getSecurityHeader(null);
            Call<ResponseBody> call = idtpApis.profileSearchService(securityHeader, affId, URLEncoder.encode(subscriberId, "UTF-8"));
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()){
                        try {
                            String enrollmentResponseString = response.body().string();
                            Gson gson = new Gson();
                            ProfileSearchResponseModel profileSearchResponseModel = gson.fromJson(enrollmentResponseString, ProfileSearchResponseModel.class);
                            // String.valueOf turns the profile-created flag into the string
                            // payload that onSuccess expects.
                            apiResponse.onSuccess(IdtpApiEnums.PROFILE_SEARCH, String.valueOf(profileSearchResponseModel.getIsProfileCreated()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiResponse.onFailure(IdtpApiEnums.PROFILE_SEARCH, response.code());
                        }
                    }else{
                        apiResponse.onFailure(IdtpApiEnums.PROFILE_SEARCH, response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    Tracer.d(logTag, "" + t.getMessage());
                    apiResponse.onFailure(IdtpApiEnums.PROFILE_SEARCH, -1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the affiliate id stored for the AFFID_SKU_PAIR configuration. The three GET requests
     * send it as the affid query parameter.
     */
    public String getAffiliate(){
        return ConfigManager.getInstance(context).getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR);
    }
}
