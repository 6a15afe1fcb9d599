/*
 * Builds an OTP service from the shared DWS configurations. It reads the OTP base URL and the
 * connection timeout, creates send and verify APIs that share the given access-token provider, and
 * hands them, with the app configs, to OTPModule.
 */
package com.zenrivio.dws.impl.otp

import com.zenrivio.dws.impl.common.storage.DWSConfigurationsImpl
import com.zenrivio.dws.impl.otp.module.OTPModule
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.otp.OTPService

@Suppress("unused")
object OtpFactory {

    fun getInstance(accessTokenProvider: AccessTokenProvider): OTPService {

        val dwsConfigurations = DWSConfigurationsImpl.getInstanceOnly()
        val otpBaseUrl = dwsConfigurations.otpBaseUrl
        val sendOTPApi  = OTPModule.getSendOTPApi(dwsConfigurations.connectionTimeoutInSeconds, otpBaseUrl, accessTokenProvider)
        val verifyOTPApi  = OTPModule.getVerifyOTPApi(dwsConfigurations.connectionTimeoutInSeconds, otpBaseUrl, accessTokenProvider)

        return OTPModule.getOTPService(dwsConfigurations.appConfigs, sendOTPApi, verifyOTPApi)
    }
}
