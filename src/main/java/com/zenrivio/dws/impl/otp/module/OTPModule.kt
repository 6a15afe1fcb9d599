/*
 * Builds the OTP service and the two HTTP APIs it depends on. Callers are expected to create a
 * SendOTPApi and a VerifyOTPApi first, then pass both to getOTPService along with the app
 * configurations. Each API getter builds its own OkHttp client and Retrofit proxy. That client
 * gets an interceptor and an authenticator, both built from the same AccessTokenProvider.
 */
package com.zenrivio.dws.impl.otp.module

import com.zenrivio.dws.impl.auth.authenticator.AccessTokenAuthenticator
import com.zenrivio.dws.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.dws.impl.common.module.RetrofitModule
import com.zenrivio.dws.impl.otp.OTPRequestServiceImpl
import com.zenrivio.dws.impl.otp.cloudservices.SendOTPApi
import com.zenrivio.dws.impl.otp.cloudservices.VerifyOTPApi
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.storage.DWSConfigurations

internal object OTPModule {

    fun getOTPService(aAppConfigs: DWSConfigurations.AppConfigs,
                      sendOTPApi: SendOTPApi,
                      verifyOTPApi: VerifyOTPApi
    ): OTPService {
        return OTPRequestServiceImpl(aAppConfigs, sendOTPApi, verifyOTPApi)
    }


    fun getSendOTPApi(connectionTimeoutInSeconds: Int, otpBaseUrl: String,
                      accessTokenProvider: AccessTokenProvider
    ): SendOTPApi {
        // Every call builds a fresh client, so the send and verify APIs never share one, even when
        // given identical timeout, URL and provider.
        val okHttpClient = RetrofitModule.getOkHttpClient(
            connectionTimeoutInSeconds,
            AccessTokenInterceptor(accessTokenProvider),
            AccessTokenAuthenticator(accessTokenProvider))
        // Retrofit generates a proxy implementing SendOTPApi, with relative endpoint paths
        // resolved against otpBaseUrl.
        return RetrofitModule.getRetrofit(okHttpClient, otpBaseUrl).create(SendOTPApi::class.java)
    }

    fun getVerifyOTPApi(connectionTimeoutInSeconds: Int, otpBaseUrl: String,
                        accessTokenProvider: AccessTokenProvider
    ): VerifyOTPApi {
        val okHttpClient = RetrofitModule.getOkHttpClient(
            connectionTimeoutInSeconds,
            AccessTokenInterceptor(accessTokenProvider),
            AccessTokenAuthenticator(accessTokenProvider))
        return RetrofitModule.getRetrofit(okHttpClient, otpBaseUrl).create(VerifyOTPApi::class.java)
    }

}
