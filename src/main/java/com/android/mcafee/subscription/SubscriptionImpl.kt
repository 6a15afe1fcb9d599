/*
 * Stores the subscription JSON in a private preferences file after a Gson round trip, and hands
 * the package JSON and the device status to AppStateManager. The getters parse again on every
 * call, so each call returns a new object and nothing is cached here. Both status checks go
 * through SubscriptionType.fromSubStatus on the stored status.
 */
package com.android.mcafee.subscription

import android.content.Context
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson

/**
 * Subscription kept in SharedPreferences; the package info goes to the app state
 * (AppStateManager.packageInfoJson) and the device's status to AppStateManager.deviceStatus, where
 * the modules read them.
 */
class SubscriptionImpl(
    context: Context,
    private val appStateManager: AppStateManager
) : Subscription {

    private val prefs =
        context.applicationContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun getSubscriptionData(): SubscriptionData? =
        prefs.getString(KEY_SUBSCRIPTION, null)?.let { gson.fromJson(it, SubscriptionData::class.java) }

    override fun updateSubscriptionData(subscriptionJson: String) {
        // Parsing and then re-serialising keeps only the known SubscriptionData fields in the
        // stored JSON. JSON that Gson cannot parse throws before anything is saved.
        val data = gson.fromJson(subscriptionJson, SubscriptionData::class.java)
        prefs.edit().putString(KEY_SUBSCRIPTION, gson.toJson(data)).apply()
        // A null status leaves the previously stored device status unchanged.
        data.assetAssociationStatus?.let {
            appStateManager.setString(AppStateManager.Config.DEVICE_STATUS.key, it)
        }
    }

    override fun getPackageInfo(): PackageInfo? =
        appStateManager.packageInfoJson.takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, PackageInfo::class.java) }

    override fun updatePackageInfo(packageInfoJson: String) {
        appStateManager.setString(AppStateManager.Config.PACKAGE_INFO_JSON.key, packageInfoJson)
    }

    override fun isSubscriptionExpired(): Boolean =
        SubscriptionType.fromSubStatus(getSubscriptionData()?.subStatus)?.isExpired == true

    override fun isSubscriptionFree(): Boolean {
        // A missing or unknown status returns true here, while isSubscriptionExpired returns false
        // for the same case.
        val type = SubscriptionType.fromSubStatus(getSubscriptionData()?.subStatus) ?: return true
        return type == SubscriptionType.Free
    }

    companion object {
        const val STORAGE_NAME = "subscription"
        private const val KEY_SUBSCRIPTION = "subscription_data"
    }
}
