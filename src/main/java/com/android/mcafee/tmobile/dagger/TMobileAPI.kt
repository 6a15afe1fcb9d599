/*
 * Retrofit interface for two POST endpoints, eligibility check and CSID enrollment, each sending a
 * JSON body plus caller-supplied headers and returning an unexecuted Call that the caller must
 * execute or enqueue.
 */
package com.android.mcafee.tmobile.dagger

import com.android.mcafee.tmobile.csid.CsidEnrollmentRequest
import com.android.mcafee.tmobile.csid.CsidResponseModel
import com.android.mcafee.tmobile.entitlement.CheckEntitlementRequest
import com.android.mcafee.tmobile.entitlement.CheckEntitlementResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface TMobileAPI {
    /**
     * No fixed path: the full or relative target comes from the url argument at call time.
     */
    @POST
    fun getCheckEligibility(@Url url: String, @Body checkEntitlementRequest: CheckEntitlementRequest, @HeaderMap headerMap: Map<String, String>): Call<CheckEntitlementResponse>

    @POST("v2/csid/enrollment")
    fun getCsidEnrollment(@Body csidEnrollmentRequest: CsidEnrollmentRequest, @HeaderMap headerMap: Map<String, String>): Call<CsidResponseModel>

    companion object {
        const val CHECK_ELIGIBILITY_API = "v1/CheckEligibility"
    }
}
