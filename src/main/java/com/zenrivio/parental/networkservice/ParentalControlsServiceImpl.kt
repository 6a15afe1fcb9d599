/*
 * Wraps every parental-controls endpoint in one asynchronous pattern. Each method builds a
 * Retrofit call, hands it to call, and posts the outcome into the LiveData the caller passed in.
 * Account-scoped paths take the account id from the app state, and child-scoped ones take the
 * selected child's ref id. Both are read when the method runs, so the child must be stored before
 * a policy call. Status methods post the HTTP code as text, and data methods post the parsed body
 * or null. getChildUsers and updatePermissionSlip post a Bundle keyed by the companion's
 * constants.
 */
package com.zenrivio.parental.networkservice

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.utils.PermissionApprovalRequest
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.parental.networkservice.api.ParentalControlsApi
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The parental controls cloud calls through [ParentalControlsApi]: the account is the signed-in
 * account of the app state, the user whose policies are read and written is the selected child.
 * Status results are posted as the HTTP code ("200" on success, "0" when no answer came).
 */
class ParentalControlsServiceImpl(
    private val api: ParentalControlsApi,
    private val appStateManager: AppStateManager
) : ParentalControlsService {

    /**
     * Funnels both Retrofit outcomes into one callback, so each call gives exactly one result. Any
     * HTTP reply passes its code, with the body only for a 2xx answer; for example, a 404 gives
     * 404 and null. A transport failure is logged and reported as code 0 with no body.
     */
    private fun <T> call(call: Call<T>, onResult: (code: Int, body: T?) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                onResult(response.code(), if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                McLog.e(TAG, "${call.request().url}: ${t.message}")
                onResult(0, null)
            }
        })
    }

    /**
     * Read on every call rather than cached, so a change of signed-in account applies to the next
     * request.
     */
    private fun account() = appStateManager.getAccountId()

    override fun sendInvitationService(sendInvitationRequest: SendInvitationRequest, resultData: MutableLiveData<String>) {
        call(api.sendInvitation(sendInvitationRequest)) { code, _ -> resultData.postValue(code.toString()) }
    }

    override fun getInvitations(responseData: MutableLiveData<InvitationsData>) {
        // Asks only for invitations in the "pending" state. On any failure the LiveData receives
        // null.
        call(api.getInvitations(account(), "pending")) { _, body -> responseData.postValue(body) }
    }

    override fun sendTimeZone(timeZoneRequest: TimeZoneRequest, resultData: MutableLiveData<String>) {
        call(api.sendTimeZone(account(), timeZoneRequest)) { code, _ -> resultData.postValue(code.toString()) }
    }

    override fun setPolicy(
        createTimeSpanRequest: CreateTimeSpanRequest,
        resultData: MutableLiveData<ScreenTimeResponse>,
        screenTimeResponse: ScreenTimeResponse
    ) {
        // Fills the caller's ScreenTimeResponse in place and posts that same object. On a
        // transport failure its responseCode is "0" and userPolicygroupId is null, so callers tell
        // success apart by the code.
        call(api.setPolicy(account(), appStateManager.getChildUserRefId(), createTimeSpanRequest)) { code, body ->
            screenTimeResponse.responseCode = code.toString()
            screenTimeResponse.userPolicygroupId = body?.userPolicygroupId
            resultData.postValue(screenTimeResponse)
        }
    }

    override fun updatePolicy(createTimeSpanRequest: CreateTimeSpanRequest, resultData: MutableLiveData<String>, userPolicyGroupId: String) {
        // Addresses the schedule only by the group id given, not by account or child.
        call(api.updatePolicy(userPolicyGroupId, createTimeSpanRequest)) { code, _ -> resultData.postValue(code.toString()) }
    }

    override fun getUsersService(responseData: MutableLiveData<UsersData>) {
        call(api.getAccounts(account())) { _, body -> responseData.postValue(body) }
    }

    override fun getEntitlements(responseData: MutableLiveData<String>) {
        // Sends its own bearer header. The module's interceptor leaves requests that already carry
        // Authorization untouched, so this token is the one sent. The body is posted back as JSON
        // text, or null on failure.
        call(api.getEntitlements(subRefId = account(), token = "Bearer " + appStateManager.getAccessToken())) { _, body ->
            responseData.postValue(body?.let { Gson().toJson(it) })
        }
    }

    override fun getPolicies(responseData: MutableLiveData<GetUserPolicyResponse>) {
        call(api.getPolicies(account(), appStateManager.getChildUserRefId())) { _, body -> responseData.postValue(body) }
    }

    override fun getAppCategories(responseData: MutableLiveData<GetAppCategoriesResponse>) {
        call(api.getAppCategories()) { _, body -> responseData.postValue(body) }
    }

    override fun getAppMetaData(responseData: MutableLiveData<GetAppMetaDataResponse>, appName: String) {
        call(api.getAppMetaData(appName)) { _, body -> responseData.postValue(body) }
    }

    override fun getPredefinedUserGroupResponse(responseData: MutableLiveData<PreDefinedUserGroupResponse>, wellDefinedGroupName: String) {
        call(api.getPredefinedUserGroupPolicy(wellDefinedGroupName)) { _, body -> responseData.postValue(body) }
    }

    override fun updatePermissionSlip(
        permissionApprovalRequest: PermissionApprovalRequest,
        resultLiveData: MutableLiveData<Bundle>,
        permissionSlipId: String
    ) {
        // The slip id is echoed in the result Bundle, so an observer can tell which slip the code
        // belongs to.
        call(api.updatePermissionSlip(permissionSlipId, permissionApprovalRequest)) { code, _ ->
            resultLiveData.postValue(Bundle().apply {
                putString(KEY_RESPONSE_CODE, code.toString())
                putString(KEY_PERMISSION_SLIP_ID, permissionSlipId)
            })
        }
    }

    override fun getChildUsers(resultData: MutableLiveData<Bundle>) {
        // Uses the same endpoint as getUsersService, but re-serialises the body to JSON and posts
        // it with the code. On any failure the response is the empty string, which
        // ChildUsersFragment reads as no users.
        call(api.getAccounts(account())) { code, body ->
            resultData.postValue(Bundle().apply {
                putString(KEY_RESPONSE_CODE, code.toString())
                putString(KEY_RESPONSE, body?.let { Gson().toJson(it) } ?: "")
            })
        }
    }

    override fun updateAppFilters(updateAppFiltersRequest: UpdateAppFiltersRequest, resultLiveData: MutableLiveData<String>, groupId: String) {
        // Each filter update names its rule (blocked apps, blocked web categories or iOS age
        // rating) alongside the group id. The three updates share one pattern but change different
        // rules of the same group.
        call(api.updateAppFilters(groupId, RULE_APPS, updateAppFiltersRequest)) { code, _ -> resultLiveData.postValue(code.toString()) }
    }

    override fun updateWebFilters(updateAppFiltersRequest: UpdateWebFiltersRequest, resultLiveData: MutableLiveData<String>, groupId: String) {
        call(api.updateWebFilters(groupId, RULE_WEB, updateAppFiltersRequest)) { code, _ -> resultLiveData.postValue(code.toString()) }
    }

    override fun updateIOSFilters(updateIOSFiltersRequest: UpdateIOSFiltersRequest, resultLiveData: MutableLiveData<String>, groupId: String) {
        call(api.updateIOSFilters(groupId, RULE_IOS, updateIOSFiltersRequest)) { code, _ -> resultLiveData.postValue(code.toString()) }
    }

    override fun getDomainCategories(responseData: MutableLiveData<GetDomainCategoriesResponse>) {
        call(api.getDomainCategories()) { _, body -> responseData.postValue(body) }
    }

    companion object {
        private const val TAG = "ParentalControlsService"
        /**
         * "response" and "response_code" are also read by their literal strings in the fragments,
         * so changing a value here breaks those readers.
         */
        const val KEY_RESPONSE = "response"
        const val KEY_RESPONSE_CODE = "response_code"
        const val KEY_PERMISSION_SLIP_ID = "permission_slip_id"
        private const val RULE_APPS = "appsBlocked"
        private const val RULE_WEB = "categoriesDomainBlocked"
        private const val RULE_IOS = "iosAgeRating"
    }
}
