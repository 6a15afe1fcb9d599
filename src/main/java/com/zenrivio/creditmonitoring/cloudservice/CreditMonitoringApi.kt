/*
 * Retrofit interface for the credit monitoring HTTP endpoints. Each method returns a Call that
 * does nothing until the caller executes or enqueues it. The endpoints cover enrollment,
 * onboarding and identity checks (OTP and KBA) keyed by a session id in the path, the credit
 * report, alerts and alert details, freeze links, and reading or changing the credit lock. Methods
 * that return Call<Void?> ignore the response body, so the caller can only judge the result by the
 * HTTP status.
 */
package com.zenrivio.creditmonitoring.cloudservice

import com.zenrivio.creditmonitoring.data.CMOnBoardingRequest
import com.zenrivio.creditmonitoring.data.CMOnBoardingResponse
import com.zenrivio.creditmonitoring.data.CreditAlertDetailResponse
import com.zenrivio.creditmonitoring.data.CreditAlertListResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.data.CreditProvider
import com.zenrivio.creditmonitoring.data.CreditReportResponse
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPRequest
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPResponse
import com.zenrivio.creditmonitoring.data.KBAVerifyRequest
import com.zenrivio.creditmonitoring.data.SessionRequest
import com.zenrivio.creditmonitoring.data.SessionResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockUnLockResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface CreditMonitoringApi {

    /**
     * Three methods in this interface map to this same PUT path: this one,
     * nonCreditLoanPayDayLoanEnroll and creditLockEnroll. Only the type segment the caller passes
     * decides what gets enrolled.
     */
    @PUT("/identity/v1/credit/enroll/{type}")
    fun creditMonitorEnroll(@Path("type") enrollType: String): Call<Void?>

    @PUT("/identity/v1/credit/enroll/{type}")
    fun nonCreditLoanPayDayLoanEnroll(@Path("type") enrollType: String): Call<Void?>

    /**
     * Same request type as creditVerifyOTP, but it posts to the v1 auth path instead of the v2 OTP
     * path.
     */
    @POST("/identity/v1/credit/{session_id}/auth")
    fun postAuthForMobileOTP(
        @Path("session_id") sessionId: String,
        @Body request: CreditVerifyOTPRequest
    ): Call<CreditVerifyOTPResponse?>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path.
     * Every other fixed path here starts with a slash and replaces any base path on the host.
     */
    @POST("identity/v2/credit/{session_id}/auth/KBA")
    fun creditVerifyKBA(
        @Path("session_id") sessionId: String,
        @Body kbaVerifyRequest: KBAVerifyRequest
    ): Call<CMOnBoardingResponse>

    /**
     * Reads the auth state for a session with GET and parses it as the same response type that
     * onboarding and KBA verification return.
     */
    @GET("/identity/v1/credit/{credit_session_id}/auth")
    fun getCreditMonitoringAuthStatus(
        @Path("credit_session_id") creditSessionId: String,
    ): Call<CMOnBoardingResponse>

    @POST("/identity/v1/credit/{session_id}/onboarding")
    fun postOnBoarding(
        @Path("session_id") sessionId: String,
        @Body request: CMOnBoardingRequest
    ): Call<CMOnBoardingResponse>

    @POST("/identity/v2/credit/{session_id}/auth/OTP")
    fun creditVerifyOTP(
        @Path("session_id") sessionId: String,
        @Body request: CreditVerifyOTPRequest
    ): Call<CreditVerifyOTPResponse?>

    @GET("/identity/v1/credit-freeze-links")
    fun getCreditFreezeLinks(): Call<List<CreditProvider>>

    @PUT("/identity/v1/credit/enroll/{type}")
    fun creditLockEnroll(@Path("type") enrollType: String): Call<Void?>

    @GET("/identity/v1/credit/enrolment/status")
    fun getCreditEnrollmentStatus(): Call<CreditMonitoringStatus>

    @GET("/identity/v1/credit/report")
    fun creditReport(): Call<CreditReportResponse>

    @GET("/identity/v1/credit/alerts")
    fun getCreditAlerts(): Call<CreditAlertListResponse>

    @GET("/identity/v1/credit/alerts/{alert_id}/detail")
    fun getCreditAlertDetails(
        @Path("alert_id") alertId: String
    ): Call<CreditAlertDetailResponse>

    /**
     * The full or relative URL is given at call time and overrides the base URL, and the body
     * comes back as a raw String.
     */
    @GET
    fun getAlertDetailsFromUrl(@Url url: String): Call<String>

    /**
     * Alerts enrollment uses POST under an alerts path, while the other enroll calls use PUT.
     */
    @POST("/identity/v1/credit/alerts/enroll/{type}")
    fun creditEnhancedAlertsEnroll(@Path("type") enrollType: String): Call<Void?>

    /**
     * Sends a SessionRequest with POST and returns a SessionResponse. The other auth and
     * onboarding methods take a session id as a path segment.
     */
    @POST("/identity/v1/credit/session")
    fun getSessionID(@Body request: SessionRequest): Call<SessionResponse>

    @GET("/identity/v1/credit/lock")
    fun fetchCreditLockStatus(): Call<CreditLockStatusResponse>

    /**
     * Uses the same lock path as fetchCreditLockStatus, but with PATCH and a request body to
     * change the lock state.
     */
    @PATCH("/identity/v1/credit/lock")
    fun changeCreditLockUnLock(@Body creditLockStatusRequest: CreditLockStatusRequest): Call<CreditLockUnLockResponse>

}
