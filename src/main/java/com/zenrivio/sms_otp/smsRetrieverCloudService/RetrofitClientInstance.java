/*
 * Builds Retrofit clients that convert JSON with Gson. Each call makes a new OkHttpClient and a
 * new Retrofit instance, so nothing is shared or cached between requests. Both create methods do
 * the same thing and differ only in name.
 */
package com.zenrivio.sms_otp.smsRetrieverCloudService;

import com.zenrivio.android.debug.Tracer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {


    private static final String logTag = "RetrofitClientInstance";

    public static OTPValidationAPI createOTPRequestService(final Class<OTPValidationAPI> aService, final String aBaseUrl) {
        final Retrofit retrofit = getRetrofitInstance(aBaseUrl);
        return retrofit.create(aService);
    }

    public static OTPValidationAPI createOTPValidationService(final Class<OTPValidationAPI> aService, final String aBaseUrl) {
        final Retrofit retrofit = getRetrofitInstance(aBaseUrl);
        return retrofit.create(aService);
    }

    public static Retrofit getRetrofitInstance(final String aBaseUrl) {
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The interceptor is added only when the tag's logging check passes. At BODY level it logs
        // every request and response, headers and bodies included.
        if (Tracer.isLoggable(logTag, 3)) {
            final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(loggingInterceptor);
        }
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(aBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build();
        return retrofit;
    }
}
