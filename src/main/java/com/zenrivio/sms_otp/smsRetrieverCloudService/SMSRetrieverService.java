/*
 * Sends OTP send and verify requests and reports each outcome through a callback. Each call
 * serializes its model with Gson and encrypts that JSON into a challenge tied to the path of the
 * configured URL. It then builds a Retrofit service on that URL's scheme and authority and
 * enqueues the POST asynchronously. Every response or failure is turned into a triple for
 * OnServiceResponseListener: the HTTP status, the server ErrorCode, and a message. -1 fills in
 * whatever could not be obtained.
 */
package com.zenrivio.sms_otp.smsRetrieverCloudService;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivio.activation.ActivationWebPage;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.mobile.web.managers.Secret;
import com.zenrivio.mobile.web.services.AuthorizationService;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPRequestService.OTPRequestModel;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPRequestService.OTPResponseModel;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPValidationService.OTPValidationRequestModel;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPValidationService.OTPValidationResponseModel;
import com.zenrivio.utils.UrlUtils;
import com.zenrivio.wsstorage.ConfigManager;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SMSRetrieverService {
    private static final String logTag = "SMSRetrieverService";

    private String extractBaseUrl(final String aUrl) {
        String baseUrl = "";
        try {
            final URL url = new URL(aUrl);
            baseUrl = url.getProtocol() + "://" + url.getAuthority();
        } catch (MalformedURLException ex) {
            Tracer.e(logTag, "Malformed url", ex);
        }
        return baseUrl;
    }

    /*
     *   return encrypted json
     * */
    private static String encryptChallenge(final Context aContext, final String aRequestDataJson, final String aUrl) {
        if (Tracer.isLoggable(logTag, 3)) {
            Tracer.d(logTag, "getEncryptedData :" + aRequestDataJson + " aUrl: " + aUrl);
        }
        // url_path stays null when the URL can't be parsed or is null. That null is then passed on
        // into the secret lookup.
        String url_path = null;
        try {
            url_path = UrlUtils.getAbsolutePathAfterDomainName(aUrl);
        } catch (MalformedURLException ex) {
            Tracer.e(logTag, "URL is mailformed");
        } catch (IllegalArgumentException exx) {
            Tracer.e(logTag, "URL is null");
        }

        final Secret custom_secret = Secret.getCustomSecret(aContext, url_path, ActivationWebPage.PHONE_SALT_3, ActivationWebPage.PHONE_ENCRYPTION_SECRET2);
        final String encryptData = AuthorizationService.getChallengeInJson(aRequestDataJson.replace("\\u003d", "="), aContext, custom_secret);
        if (Tracer.isLoggable(logTag, 3)) {
            Tracer.d(logTag, "getEncryptedData encrypted data:" + encryptData);
        }
        return encryptData;
    }

    /*
     *  SERVER API CALL FOR SEND OTP (/services/api/v2/smsotpservice/send)
     * */
    public void sendOTPRequest(final Context aContext, final OTPRequestModel aSendSMSRequestModel, final OnServiceResponseListener aResponseListener) {

        final Gson gson = new Gson();
        final String requestJSon = gson.toJson(aSendSMSRequestModel);
        // The configured URL plays two roles. Its path selects the encryption secret, while the
        // base URL keeps only scheme and authority. The endpoint path itself comes from the @POST
        // annotation.
        final String url = ConfigManager.getInstance(aContext).getRequestOTPURL();
        final String encryptData = encryptChallenge(aContext, requestJSon, url);
        final OTPValidationAPI otpRequestAPI = RetrofitClientInstance.createOTPRequestService(OTPValidationAPI.class, extractBaseUrl(url));
        // enqueue returns at once. The listener is called later from Retrofit's callback, not from
        // inside this method.
        otpRequestAPI.sendOTPRequest(aSendSMSRequestModel, encryptData).enqueue(new Callback<OTPResponseModel>() {
            @Override
            public void onResponse(final Call<OTPResponseModel> call, final Response<OTPResponseModel> response) {
                if (response.isSuccessful()) {
                    Tracer.d(logTag, "Success response from SendSMS api");
                    // Status 2xx: passes the ErrorCode from the parsed body. A 2xx with an empty
                    // body makes body() null here, and -1 is then reported.
                    final OTPResponseModel body = response.body();
                    aResponseListener.onServiceResponse(response.code(), body != null ? body.getErrorCode() : -1, "");
                } else {
                    Tracer.d(logTag, "Failure response from SendSMS api");
                    try {
                        // For a non-2xx status, the error body is read as text and parsed for
                        // "ErrorCode". A 400 with {"ErrorCode":12} reports (400, 12, ""). A body
                        // that isn't JSON, or has no ErrorCode, throws and falls into the catch,
                        // which reports (400, -1, "").
                        final String errorJson = response.errorBody().string();
                        Tracer.d(logTag, "ErrorCode : " + errorJson);
                        final JSONObject jObject = new JSONObject(errorJson);
                        aResponseListener.onServiceResponse(response.code(), jObject.getInt("ErrorCode"), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        aResponseListener.onServiceResponse(response.code(), -1, "");
                    }
                }
            }

            @Override
            public void onFailure(final Call<OTPResponseModel> call, final Throwable t) {
                Tracer.d(logTag, "Failed to get response from SendSMS api");
                // No HTTP response came back, as with a network or conversion error. Both codes
                // are -1, and the message is the throwable's message, which may be null.
                aResponseListener.onServiceResponse(-1, -1, t.getMessage());
            }
        });
    }

    /*
     *  SERVER API CALL FOR VERIFY OTP (/services/api/v2/smsotpservice/verify)
     * */

    public void validateOTP(final Context aContext, final OTPValidationRequestModel aVerifySMSRequestModel, final OnServiceResponseListener aResponseListener) {

        // Follows the same steps as sendOTPRequest, but uses the verify URL, whose path selects
        // the secret.
        final String url = ConfigManager.getInstance(aContext).getVerifyOTPURL();
        final Gson gson = new Gson();
        final String requestJson = gson.toJson(aVerifySMSRequestModel);
        final String encryptData = encryptChallenge(aContext, requestJson, url);
        final OTPValidationAPI otpRequestAPI = RetrofitClientInstance.createOTPValidationService(OTPValidationAPI.class, extractBaseUrl(url));
        otpRequestAPI.validateOTP(aVerifySMSRequestModel, encryptData).enqueue(new Callback<OTPValidationResponseModel>() {
            @Override
            public void onResponse(final Call<OTPValidationResponseModel> call, final Response<OTPValidationResponseModel> response) {
                if (response.isSuccessful()) {
                    Tracer.d(logTag, "Success response from VerifySMS api");
                    final OTPValidationResponseModel body = response.body();
                    // A 2xx with an empty body gives a null body, so -1 is reported.
                    aResponseListener.onServiceResponse(response.code(), body != null ? body.getErrorCode() : -1, "");
                } else {
                    Tracer.d(logTag, "Failure response from VerifySMS api");
                    try {
                        final String errorJson = response.errorBody().string();
                        Tracer.d(logTag, "ErrorCode : " + errorJson);
                        final JSONObject jObject = new JSONObject(errorJson);
                        aResponseListener.onServiceResponse(response.code(), jObject.getInt("ErrorCode"), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        aResponseListener.onServiceResponse(response.code(), -1, "");
                    }
                }
            }

            @Override
            public void onFailure(final Call<OTPValidationResponseModel> call, final Throwable t) {
                Tracer.d(logTag, "Failed to get response from VerifySMS api");
                aResponseListener.onServiceResponse(-1, -1, t.getMessage());
            }
        });
    }

    /**
     * aHttpStatusCode is -1 only when no response arrived. aErrorCode is -1 whenever the server
     * code couldn't be read. aMessageBody is empty except on transport failure.
     */
    public interface OnServiceResponseListener {
        void onServiceResponse(int aHttpStatusCode, int aErrorCode, String aMessageBody);
    }
}
