/*
 * Declares the parental-controls operations the app can request: invitations, time zone,
 * screen-time policies, app and web filters, permission slips, users and category look-ups. Every
 * method returns Unit and hands its outcome back by writing into a MutableLiveData that the caller
 * passes in. Callers therefore create that LiveData, observe it, and then invoke the method.
 * Update calls take a request model and, when an existing record is being changed, that record's
 * ID. Reads take only the LiveData, or the LiveData plus one name to look up.
 */
package com.zenrivio.parental.networkservice

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.common.utils.PermissionApprovalRequest
import com.zenrivio.parental.networkservice.model.CreateTimeSpanRequest
import com.zenrivio.parental.networkservice.model.GetAppCategoriesResponse
import com.zenrivio.parental.networkservice.model.GetAppMetaDataResponse
import com.zenrivio.parental.networkservice.model.GetDomainCategoriesResponse
import com.zenrivio.parental.networkservice.model.GetUserPolicyResponse
import com.zenrivio.parental.networkservice.model.InvitationsData
import com.zenrivio.parental.networkservice.model.PreDefinedUserGroupResponse
import com.zenrivio.parental.networkservice.model.ScreenTimeResponse
import com.zenrivio.parental.networkservice.model.SendInvitationRequest
import com.zenrivio.parental.networkservice.model.TimeZoneRequest
import com.zenrivio.parental.networkservice.model.UpdateAppFiltersRequest
import com.zenrivio.parental.networkservice.model.UpdateIOSFiltersRequest
import com.zenrivio.parental.networkservice.model.UpdateWebFiltersRequest
import com.zenrivio.parental.networkservice.model.UsersData

interface ParentalControlsService {
    fun sendInvitationService(
            sendInvitationRequest: SendInvitationRequest,
            resultData: MutableLiveData<String>
    )

    fun getInvitations(responseData: MutableLiveData<InvitationsData>)

    fun sendTimeZone(timeZoneRequest: TimeZoneRequest, resultData: MutableLiveData<String>)

    /**
     * Takes a ScreenTimeResponse alongside a LiveData of the same type.
     * ParentalControlsApi.setPolicy answers with a CreatedTimeSpanResponse, so the type reported
     * here is not the wire type.
     */
    fun setPolicy(
            createTimeSpanRequest: CreateTimeSpanRequest,
            resultData: MutableLiveData<ScreenTimeResponse>,
            screenTimeResponse: ScreenTimeResponse
    )
    /**
     * userPolicyGroupId names the existing group to change and matches the path parameter of
     * ParentalControlsApi.updatePolicy.
     */
    fun updatePolicy(createTimeSpanRequest: CreateTimeSpanRequest,resultData: MutableLiveData<String>,userPolicyGroupId: String)

    fun getUsersService(responseData: MutableLiveData<UsersData>)

    /**
     * Reports entitlements as a String, whereas ParentalControlsApi.getEntitlements yields a
     * GetEntitlementsAPI model.
     */
    fun getEntitlements(responseData: MutableLiveData<String>)

    fun getPolicies(responseData: MutableLiveData<GetUserPolicyResponse>)

    fun getAppCategories(responseData: MutableLiveData<GetAppCategoriesResponse>)

    fun getAppMetaData(
            responseData: MutableLiveData<GetAppMetaDataResponse>,
            appName: String
    )

    fun getPredefinedUserGroupResponse(
        responseData: MutableLiveData<PreDefinedUserGroupResponse>,
        wellDefinedGroupName: String
    )

    /**
     * Permission-slip and child-user results come back as a Bundle rather than a typed model.
     */
    fun updatePermissionSlip(
        permissionApprovalRequest: PermissionApprovalRequest,
        resultLiveData: MutableLiveData<Bundle>,
        permissionSlipId: String
    )

    fun getChildUsers(resultData: MutableLiveData<Bundle>)

    /**
     * The three filter updates differ only in request type, and each also takes the groupId of the
     * policy group being edited.
     */
    fun updateAppFilters(updateAppFiltersRequest: UpdateAppFiltersRequest,resultLiveData: MutableLiveData<String>,groupId: String)

    fun updateWebFilters(updateAppFiltersRequest: UpdateWebFiltersRequest,resultLiveData: MutableLiveData<String>,groupId: String)

    fun updateIOSFilters (updateIOSFiltersRequest: UpdateIOSFiltersRequest,resultLiveData: MutableLiveData<String>,groupId: String)

    fun getDomainCategories(responseData: MutableLiveData<GetDomainCategoriesResponse>)
}
