/*
 * Loads and updates the selected child's policies for the profile screen. Reading policies first
 * makes sure the domain categories are loaded, then fetches the policies into
 * policyResponseLiveData. The category count and the filter-screen choice are later derived from
 * those two values. Saving writes the policy or the schedule list as JSON into the app state,
 * where AppFiltersViewModel reads the child policy back.
 */
package com.zenrivio.parental.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.parental.networkservice.ParentalControlsService
import com.zenrivio.parental.networkservice.model.CreateTimeSpanRequest
import com.zenrivio.parental.networkservice.model.GetDomainCategoriesResponse
import com.zenrivio.parental.networkservice.model.GetUserPolicyResponse
import com.zenrivio.parental.networkservice.model.PreDefinedUserGroupResponse
import com.zenrivio.parental.networkservice.model.Userpolicygroup
import javax.inject.Inject

/**
 * The selected child's profile: the child's policies (read again each time [policies] is asked
 * for, after the web categories the counts are made of), the predefined schedule template, and
 * the schedule updates.
 */
class ScreenTimeNotSetViewModel @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager,
    private val parentalControlsService: ParentalControlsService
) : AndroidViewModel(application) {

    /**
     * Shared by every read of policies, so observers keep receiving later refreshes.
     * checkFiltersNavigation reads its last value.
     */
    val policyResponseLiveData = MutableLiveData<GetUserPolicyResponse>()
    val updatedPolicyResponseLiveData = MutableLiveData<String>()
    private val domainCategories = MutableLiveData<GetDomainCategoriesResponse>()
    private val predefinedLiveData = MutableLiveData<PreDefinedUserGroupResponse>()
    private var predefinedPolicy: PreDefinedUserGroupResponse? = null

    val policies: LiveData<GetUserPolicyResponse>
        get() {
            // Categories are fetched once and then reused. On the first read nothing is cached, so
            // a one-shot observer waits for the categories answer, removes itself, and only then
            // asks for policies. If the categories call fails, null is posted and the policies are
            // still fetched. The value stays null, so the next read tries the categories again.
            if (domainCategories.value != null) {
                parentalControlsService.getPolicies(policyResponseLiveData)
            } else {
                domainCategories.observeForever(object : Observer<GetDomainCategoriesResponse?> {
                    override fun onChanged(value: GetDomainCategoriesResponse?) {
                        domainCategories.removeObserver(this)
                        parentalControlsService.getPolicies(policyResponseLiveData)
                    }
                })
                parentalControlsService.getDomainCategories(domainCategories)
            }
            return policyResponseLiveData
        }

    val predefinedUserGroup: LiveData<PreDefinedUserGroupResponse>
        get() {
            // Each read starts a new request for the fixed template name, and the result goes into
            // the same LiveData.
            parentalControlsService.getPredefinedUserGroupResponse(predefinedLiveData, PREDEFINED_GROUP_NAME)
            return predefinedLiveData
        }

    fun addPredefinedPolicy(response: PreDefinedUserGroupResponse) {
        predefinedPolicy = response
    }

    fun savePolicy(policies: GetUserPolicyResponse) {
        appStateManager.setChildPolicy(Gson().toJson(policies))
    }

    /**
     * Returns zero until the categories have arrived, or when their call failed.
     */
    fun getDomainCategoriesSize(): Int = domainCategories.value?.categories?.size ?: 0

    fun setTimeSpanList(timeSpanList: ArrayList<Userpolicygroup>) {
        appStateManager.setScreenTimeRules(Gson().toJson(timeSpanList))
    }

    fun updatePolicy(request: CreateTimeSpanRequest, userPolicyGroupId: String): LiveData<String> {
        parentalControlsService.updatePolicy(request, updatedPolicyResponseLiveData, userPolicyGroupId)
        return updatedPolicyResponseLiveData
    }

    /**
     * Which app filter screen fits the child's devices: "ios" when the policy carries only an iOS
     * age rating, "both" when it carries blocked apps as well, else "android".
     */
    fun checkFiltersNavigation(): String {
        val policies = policyResponseLiveData.value?.userpolicygroups
            ?.firstOrNull { it.isDefaultTimeSpan }?.policyGroup?.policies
        val hasIos = !policies?.iosAgeRating.isNullOrEmpty()
        // Any list, even an empty one, counts as Android. So a rating of "12+" with an empty
        // blocked list gives "both", and no rating with no list gives "android".
        val hasAndroid = policies?.appsBlocked?.list != null
        return when {
            hasIos && hasAndroid -> "both"
            hasIos -> "ios"
            else -> "android"
        }
    }

    companion object {
        private const val PREDEFINED_GROUP_NAME = "screen_time"
    }
}
