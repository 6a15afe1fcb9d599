package com.zenrivio.api;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.csp.internal.constants.SecurityToken;
import com.zenrivio.identityprotection.idtp_service.RetrofitClientInstance;
import com.zenrivio.partner.web.CSPEncryptionManager;
import com.zenrivio.tmobile.web.models.MessagingEnrollRequestModel;
import com.zenrivio.tmobile.web.models.MessagingEnrollResponseModel;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The carrier's device API (BASE_URL_TMO_PHP): signed with the CSP security headers, answered
 * through {@link ApiResponse} on the HTTP client's thread.
 */
public class TmoApiManager {

    interface TmoApis {
        @POST("MessagingEnroll")
        Call<ResponseBody> messagingEnroll(@HeaderMap Map<String, String> headers, @Body MessagingEnrollRequestModel body);
    }

    private static final String TAG = "TmoApiManager";
    private final Context context;

    public TmoApiManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Enrolls the device for push messaging; success answers "true" or "false" (whether the
     * server took the enrollment).
     */
    public void callMessagingEnrollApi(MessagingEnrollRequestModel model, final ApiResponse apiResponse) {
        try {
            TmoApis apis = RetrofitClientInstance.getRetrofitInstance(ConfigManager.getInstance(context).getBaseUrlTmoPhp())
                    .create(TmoApis.class);
            apis.messagingEnroll(securityHeaders(new Gson().toJson(model)), model).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        apiResponse.onFailure(TmoApiEnums.MESSAGING_ENROLL, response.code());
                        return;
                    }
                    try {
                        MessagingEnrollResponseModel result = new Gson().fromJson(response.body().string(),
                                MessagingEnrollResponseModel.class);
                        apiResponse.onSuccess(TmoApiEnums.MESSAGING_ENROLL,
                                String.valueOf(result != null && result.isTransactionSuccessful()));
                    } catch (Exception e) {
                        apiResponse.onFailure(TmoApiEnums.MESSAGING_ENROLL, response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Tracer.d(TAG, "Messaging enroll failed: " + t.getMessage());
                    apiResponse.onFailure(TmoApiEnums.MESSAGING_ENROLL, -1);
                }
            });
        } catch (Exception e) {
            Tracer.e(TAG, "Messaging enroll not sent", e);
            apiResponse.onFailure(TmoApiEnums.MESSAGING_ENROLL, -1);
        }
    }

    private Map<String, String> securityHeaders(String body) {
        Map<String, String> headers = new HashMap<>();
        CSPEncryptionManager manager = CSPEncryptionManager.getInstance(context);
        SecurityToken[] tokens = manager.getCSPSecurityTokens(manager.getRequestBuilder().setBody(body).setMethod("POST"));
        if (tokens != null) {
            for (SecurityToken token : tokens) {
                headers.put(token.getKey(), token.getValue());
            }
        }
        return headers;
    }
}
