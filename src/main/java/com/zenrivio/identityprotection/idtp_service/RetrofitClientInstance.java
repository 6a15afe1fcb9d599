/*
 * Builds a new Retrofit client on every call, with five-minute connect, write and read timeouts
 * and Gson conversion. Full request and response logging is added only when debug logging is
 * enabled for this tag.
 */
package com.zenrivio.identityprotection.idtp_service;

import android.util.Log;

import com.zenrivio.android.debug.Tracer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    private static final String logTag = RetrofitClientInstance.class.getSimpleName();

    /**
     * Retrofit requires baseUrl to end with "/" and throws otherwise. In IdtpApiManager that
     * exception is caught and only printed.
     */
    public static Retrofit getRetrofitInstance(String baseUrl) {

        OkHttpClient.Builder builder =  new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES);
        if(Tracer.isLoggable(logTag, Log.DEBUG)){
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY level logs headers and bodies, which includes the security headers and request
            // payloads.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }
}
