/*
 * Describes the backend HTTP endpoints as a Retrofit interface. Each annotated method becomes a
 * request whose relative path is resolved against the base URL of the Retrofit instance that
 * creates it. Calling a method sends nothing by itself: the returned Call must be executed or
 * enqueued, and it can run only once. Responses are converted into the declared model types.
 * Call<Void> endpoints carry no body, so their success is read from the HTTP status alone.
 */
package com.zenrivio.parental.networkservice.api

import com.android.mcafee.common.utils.PermissionApprovalRequest
import com.zenrivio.parental.networkservice.model.CreateTimeSpanRequest
import com.zenrivio.parental.networkservice.model.CreatedTimeSpanResponse
import com.zenrivio.parental.networkservice.model.GetAppCategoriesResponse
import com.zenrivio.parental.networkservice.model.GetAppMetaDataResponse
import com.zenrivio.parental.networkservice.model.GetDomainCategoriesResponse
import com.zenrivio.parental.networkservice.model.GetEntitlementsAPI
import com.zenrivio.parental.networkservice.model.GetUserPolicyResponse
import com.zenrivio.parental.networkservice.model.InvitationsData
import com.zenrivio.parental.networkservice.model.PreDefinedUserGroupResponse
import com.zenrivio.parental.networkservice.model.SendInvitationRequest
import com.zenrivio.parental.networkservice.model.TimeZoneRequest
import com.zenrivio.parental.networkservice.model.UpdateAppFiltersRequest
import com.zenrivio.parental.networkservice.model.UpdateIOSFiltersRequest
import com.zenrivio.parental.networkservice.model.UpdateWebFiltersRequest
import com.zenrivio.parental.networkservice.model.UsersData

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ParentalControlsApi {
    /**
     * Both query values are appended URL-encoded. For example, senderUserRefID a and
     * associationStatus b give ?senderUserRefID=a&associationStatus=b.
     */
    @GET("trek/account-func/api/v1/invitations")
    fun getInvitations(
        @Query("senderUserRefID") senderUserRefID: String,
        @Query("associationStatus") associationStatus: String
    ): Call<InvitationsData>

    @GET("trek/account-func/api/v1/accounts/{accountRefID}")
    fun getAccounts(@Path("accountRefID") accountRefID: String): Call<UsersData>

    @GET("trek/policystore-orch/policy-store/v1/group/accounts/{accountRefID}/users/{senderUserRefID}")
    fun getPolicies(@Path("accountRefID") accountRefID: String,@Path("senderUserRefID") senderUserRefID: String): Call<GetUserPolicyResponse>

    @POST("trek/account-func/api/v1/accounts/invitations")
    fun sendInvitation(@Body request: SendInvitationRequest): Call<Void>

    @POST("trek/preference-func/api/v1/account/{accountRefID}/preference")
    fun sendTimeZone(@Path("accountRefID") accountRefID: String, @Body request: TimeZoneRequest): Call<Void>

    @PUT("trek/policystore-orch/policy-store/v1/permissionslips/{permissionslip-id}/status")
    fun updatePermissionSlip(@Path("permissionslip-id") permissionSlipId: String, @Body request: PermissionApprovalRequest): Call<Void>

    /**
     * Creates a user's policy group under an account and returns the created record. updatePolicy
     * below instead changes an existing group by its ID and returns no body.
     */
    @POST("trek/policystore-orch/policy-store/v1/user-policygroups/accounts/{accountRefID}/users/{senderUserRefID}")
    fun setPolicy(
        @Path("accountRefID") accountRefID: String,
        @Path("senderUserRefID") senderUserRefID: String,
        @Body request: CreateTimeSpanRequest
    ): Call<CreatedTimeSpanResponse>

    @PATCH("trek/policystore-orch/policy-store/v1/user-policygroups/{userPolicyGroupId}")
    fun updatePolicy(
        @Path("userPolicyGroupId") userPolicyGroupId: String,
        @Body request: CreateTimeSpanRequest
    ): Call<Void>

    @GET("trek/policystore-orch/policy-store/v1/domain-category-list")
    fun getDomainCategories(): Call<GetDomainCategoriesResponse>

    /**
     * This is the only endpoint outside the trek/ prefix and the only one that sends headers. The
     * accept and agent headers have defaults for Kotlin callers. The token has no default and
     * comes after them, so callers must name it or pass all four arguments in order. Its value is
     * sent as the Authorization header as given.
     */
    @GET("subscription/v1/{subrefid}/entitlements/current")
    fun getEntitlements(
        @Path("subrefid") subRefId: String,
        @Header("accept") appJSon: String = "application/json",
        @Header("x-mcafee-agent") mvem: String = "M1A",
        @Header("Authorization") token: String
    ): Call<GetEntitlementsAPI>

    /**
     * The category list and metadata lookups are fixed to the android platform in their paths.
     */
    @GET("trek/appinfo-orch/apps/v1/categories/android")
    fun getAppCategories(): Call<GetAppCategoriesResponse>

    @GET("trek/policystore-orch/policy-store/v1/group/predefined/{welldefined-group-name}")
    fun getPredefinedUserGroupPolicy(
        @Path("welldefined-group-name") wellDefinedGroupName: String
    ): Call<PreDefinedUserGroupResponse>

    @GET("trek/appinfo-orch/apps/v1/metadata/android/{app-id}")
    fun getAppMetaData(
        @Path("app-id") appId: String
    ): Call<GetAppMetaDataResponse>

    /**
     * All three filter updates share this PUT template, and only the body type differs. ruleName
     * picks the policy inside the group; for example, group g1 and rule r give policy/g1/r.
     */
    @PUT("trek/policystore-orch/policy-store/v1/policy/{group-id}/{policy-name}")
    fun updateAppFilters (
        @Path("group-id") userPolicyGroupId: String,
        @Path("policy-name") ruleName: String,
        @Body request: UpdateAppFiltersRequest
    ): Call<Void>

    @PUT("trek/policystore-orch/policy-store/v1/policy/{group-id}/{policy-name}")
    fun updateWebFilters (
        @Path("group-id") userPolicyGroupId: String,
        @Path("policy-name") ruleName: String,
        @Body request: UpdateWebFiltersRequest
    ): Call<Void>

    @PUT("trek/policystore-orch/policy-store/v1/policy/{group-id}/{policy-name}")
    fun updateIOSFilters (
        @Path("group-id") userPolicyGroupId: String,
        @Path("policy-name") ruleName: String,
        @Body request: UpdateIOSFiltersRequest
    ): Call<Void>
}
