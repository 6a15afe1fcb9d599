/*
 * Backs a screen that lists monitored email assets. It reads and writes flags on the app state
 * manager and publishes get, update and delete asset events on the command bus. Each request
 * returns a fresh LiveData carried inside the event, so whichever subscriber handles it can post a
 * Bundle back to the caller's observer. Response strings are turned into Asset objects with Gson
 * by the two parse methods, which return null rather than throw. isPrimaryEmailDisable matches
 * assets against the stored user email to decide whether monitoring of that address is off.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.EventIdentityBreachCount
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.EventGetAsset
import com.android.mcafee.identity.event.EventUpdateAsset
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import javax.inject.Inject

class IdentityMoniterEmailsListViewModel @Inject constructor(
    application: Application, mStateManager: AppStateManager,
) : AndroidViewModel(application) {

    companion object {
        const val TAG = "IdentityMoniterEmailsListViewModel"
    }

    /**
     * Set once from the constructor argument in init, so it is initialised before any method can
     * run.
     */
    private lateinit var appStateManager: AppStateManager

    init {
        appStateManager = mStateManager
    }

    /**
     * Field-injected after construction; calling isFeatureEnabled before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mFeatureManager: FeatureManager

    fun enableToSyncDashboardAPI() {
        appStateManager.setBoolean("is_dashboard_api_sync", false)
    }

    fun enableToUpdateDashboardUI() {
        appStateManager.setBoolean("is_dashboard_ui_updated", true)
    }

    fun fetchAssets(type: AssetType): MutableLiveData<Bundle> {
        val result = MutableLiveData<Bundle>()
        // Each call creates its own LiveData, so concurrent requests never share results.
        Command.publish(EventGetAsset(null, type, result))
        return result
    }

    fun isFeatureEnabled(feature: Feature): Boolean {
        return mFeatureManager.isFeatureVisible(feature)
    }

    fun getUserEmail() : String {
        var userEmail = ""
        // Any exception thrown while reading the stored email is swallowed and an empty string is
        // returned.
        try {
            userEmail = appStateManager.email
        } catch (ex: Exception) {
        }
        return userEmail
    }

    fun isPrimaryEmailDisable(assets: List<Asset>): Boolean {
        for (item in assets) {
            // The dwsMonitor check ignores case, so "disabled" also counts. getUserEmail runs once
            // per item, and an asset whose value is null never matches.
            if (item.value?.email == getUserEmail() && item.meta.dwsMonitor.equals("DISABLED", true)) {
                return true
            }
        }

        return false
    }

    fun isUserAcceptedPrivacyDisclosure() : Boolean {
        return appStateManager.isUserAcceptedPrivacyDisclosure
    }

    fun parseAssetsResponse(response: String?, assetType: String) : List<Asset>? {
        McLog.d(TAG, "fetchAssets response :- $response")
        try {
            // Gson returns null for null or empty input, which takes the else branch. Malformed
            // JSON throws into the catch, so callers get null in both cases.
            val assetResponse = Gson().fromJson(response, AssetResponse::class.java)
            val assestList = arrayListOf<Asset>()

            if (assetResponse != null) {
                for (item in assetResponse.assets) {
                    // The type match is exact and case-sensitive. For three assets of which two
                    // have type "email", asking for "email" returns those two; no match gives an
                    // empty list, not null.
                    if (item.meta.type == assetType) {
                        assestList.add(item)
                    }
                }
                return assestList
            } else {
                return null
            }
        }  catch (ex: Exception) {
            return null
        }
    }

    fun parseUpdateAssetResponse(response: String?) : Asset? {
        var assetsItem: Asset? = null
        try {
            // Malformed JSON leaves assetsItem null instead of propagating the exception.
            assetsItem = Gson().fromJson(response, Asset::class.java)
        } catch (ex: Exception) {
        }
        return assetsItem
    }

    fun removeAsset(assetsPublicId: String): MutableLiveData<Bundle> {
        val result = MutableLiveData<Bundle>()
        // The result Bundle arrives asynchronously through this LiveData once a subscriber handles
        // the delete event.
        Command.publish(EventDeleteAsset(assetsPublicId, result))
        return result
    }

    fun setTriggerChannel(triggerChannel: String) {
        appStateManager.setTriggerChannel(triggerChannel)
    }

    fun setUserAcceptedPrivacyDisclosure(isAccepted: Boolean) {
        appStateManager.setUserAcceptedPrivacyDisclosure(isAccepted)
    }

    fun syncDashBoard() {
        // Unlike the other events, no LiveData is attached, so the caller gets no result from this
        // request.
        Command.publish(EventIdentityBreachCount())
    }

    fun updatePrimaryEmailStatus(assetsItem: Asset, dwsMonitorStatus: Boolean): MutableLiveData<Bundle> {
        val result = MutableLiveData<Bundle>()
        // Only the public id and the new monitor flag are sent; the rest of the Asset is not used.
        Command.publish(EventUpdateAsset(assetsItem.publicId, dwsMonitorStatus, result))
        return result
    }
}
