/*
 * Builds the content of a subscription details screen: a list of feature rows and a display name
 * for the subscription package. Each row is added only when its gate passes, using feature manager
 * visibility and enablement, product settings, the user role or parsed plan metadata. The
 * constructor dependencies are copied into fields in init. The subscription can be swapped through
 * setSubscription, and both the package name and the restoration check read whichever subscription
 * is current, so set it before building the list. Plan metadata is parsed from stored JSON once,
 * on first use, and kept for the life of the view model.
 */
package com.zenrivio.identityinsurancerestoration.viewmodel

import android.app.Application
import android.content.res.Resources

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.util.SubscriptionUtils
import com.google.gson.Gson
import com.zenrivio.identityinsurancerestoration.R
import com.zenrivio.identityinsurancerestoration.data.SubsFeaturesList
import com.zenrivio.identityinsurancerestoration.data.SubscriptionDetailsItem

import javax.inject.Inject

class SubscriptionDetailsViewModel @Inject constructor(
    application: Application, mStateManager: AppStateManager,
    mFeatureManager: FeatureManager, mProductSettings: ProductSettings,
    subscription: Subscription,
) : AndroidViewModel(application) {
    /**
     * Filled from the constructor parameters in init. mSubscription is a var so setSubscription
     * can replace it after construction.
     */
    private var mStateManager : AppStateManager
    private var mFeatureManager : FeatureManager
    private val mProductSettings : ProductSettings
    private var mSubscription: Subscription

    init {
        this.mStateManager = mStateManager
        this.mFeatureManager = mFeatureManager
        this.mProductSettings = mProductSettings
        mSubscription = subscription
    }

    /**
     * Kotlin's default lazy is synchronized, so the parse runs at most once. Any exception, such
     * as malformed JSON, yields null. That null is cached like a real result and is never retried.
     */
    private val featuresMetadataLazy = lazy {
        try {
            Gson().fromJson(mStateManager.getFeaturesMetadata(), FeaturesPlanMetadata::class.java)
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * A null here, from a failed parse or absent data, makes isInsuranceRestorationEnabled return
     * false.
     */
    private val featuresMetadata : FeaturesPlanMetadata? by featuresMetadataLazy

    /**
     * True only when the split treatment string is exactly "on" (case-sensitive) and the user is
     * not marked as an existing user.
     */
    private fun isAdvancePlusPlanEligible(): Boolean{
        return mStateManager.getMcafeePlusAdvancePlanSplitTreatment() == "on" && !mStateManager.isExistingUser()
    }

    /**
     * Reads strings through the application context, so the view model keeps no reference to an
     * activity.
     */
    fun getResources(): Resources {
        return getApplication<Application>().resources
    }

    fun getSubscription(): Subscription {
        return mSubscription
    }

    fun setSubscription(item : Subscription) {
        mSubscription = item
    }

    /**
     * Builds a new list on each call, so callers may change it freely. Rows appear in the fixed
     * order of the checks below, each check is independent, and the list is empty if none pass.
     * Strings are resolved again on every call.
     */
    fun getSubscriptionItemList() : MutableList<SubscriptionDetailsItem> {
        var subscriptionDetailsItemList = mutableListOf<SubscriptionDetailsItem>()

        if (mFeatureManager.isFeaturesVisible(listOf(Feature.ANTIVIRUS))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.ANTIVIRUS_SCAN.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_anitivirus_scan),
                desc = getResources().getString(R.string.subscription_details_list_anitivirus_scan_desc))
            )
        }
        if (mFeatureManager.isFeaturesVisible(listOf(Feature.WIFI_SCAN))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.WIFI_SCAN.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_wifi_scan),
                desc = getResources().getString(R.string.subscription_details_list_wifi_scan_desc))
            )
        }
        // VPN needs the feature to be both visible and enabled, while antivirus and Wi-Fi scan
        // need visibility only.
        if (mFeatureManager.isFeaturesVisible(listOf(Feature.VPN)) && mFeatureManager.isFeautresEnabled(listOf(Feature.VPN))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.SECURE_VPN.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_secure_vpn),
                desc = getResources().getString(R.string.subscription_details_list_secure_vpn_desc))
            )
        }
        // The dark web monitoring row is gated by the email monitoring feature, again needing both
        // visibility and enablement.
        if (mFeatureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING)) && mFeatureManager.isFeautresEnabled(listOf(Feature.EMAIL_MONITORING))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.DARK_WEB_MONITORING.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_dwm),
                desc = getResources().getString(R.string.subscription_details_list_dwm_desc))
            )
        }
        // One credit monitoring row covers all six report, score, lock and monitoring features.
        // Whether any or all of them must be visible is decided by the feature manager.
        if (mFeatureManager.isFeaturesVisible(listOf(Feature.ONE_B_REPORT, Feature.ONE_B_SCORE, Feature.ONE_B_LOCK, Feature.THREE_B_REPORT, Feature.THREE_B_SCORE, Feature.THREE_B_MONITORING))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.CREDIT_MONITOR.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_credit_monitoring),
                desc = getResources().getString(R.string.subscription_details_list_credit_monitoring_desc))
            )
        }
        // Shown only when the account freeze setting equals the exact string "enabled" and the
        // user role is not exactly "child".
        if (mProductSettings.getStringProductSetting(ProductConfig.ACCOUNT_FREEZE).equals("enabled")
            && !mStateManager.userRole().equals("child")) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.SECURITY_FREEZE.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_security_freeze),
                desc = getResources().getString(R.string.subscription_details_list_security_freeze_desc))
            )
        }
        // A single personal data cleanup row stands for both the manual and the regular variant.
        if (mFeatureManager.isFeaturesVisible(listOf(
                Feature.PERSONAL_DATA_CLEANUP_MANUAL,
                Feature.PERSONAL_DATA_CLEANUP
            ))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.PERSONAL_DATA_CLEANUP.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_pdc),
                desc = getResources().getString(R.string.subscription_details_list_pdc_desc))
            )
        }
        // Depends on the cached metadata and on the current subscription, so a free subscription
        // never gets this row.
        if (isInsuranceRestorationEnabled()){
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.RESTORATION_INSURANCE.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_identity_restoration),
                desc = getResources().getString(R.string.subscription_details_list_identity_restoration_desc))
            )
        }
        if (mFeatureManager.isFeaturesVisible(listOf(Feature.SAFE_BROWSING))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.SAFE_BROWSING.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_safe_browsing),
                desc = getResources().getString(R.string.subscription_details_list_safe_browsing_desc))
            )
        }
        if (mFeatureManager.isFeaturesVisible(listOf(Feature.PARENTAL_CONTROL))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.PARENTAL_CONTROL.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_list_parental_control),
                desc = getResources().getString(R.string.subscription_details_list_parental_control_desc))
            )
        }
        if(mFeatureManager.isFeaturesVisible(listOf(Feature.FinancialTransactionMonitoring))) {
            subscriptionDetailsItemList.add(SubscriptionDetailsItem(
                featureId = SubsFeaturesList.FINANCIAL_TRANSACTION_MONITORING.getFeatureId(),
                subTitle = getResources().getString(R.string.subscription_details_ftm_title),
                desc = getResources().getString(R.string.subscription_details_ftm_desc))
            )
        }
        return subscriptionDetailsItemList
    }

    /**
     * Precedence runs as follows: a non-empty TMO feature name wins outright, then the two package
     * id checks, then the package's own name. For example, id "535" at a level other than
     * PAID_ADVANCED fails the first branch, fails the "663" check and falls through to the package
     * name.
     */
    fun getSubscriptionPackageName(): String {
        if (mStateManager.getTmoFeatureName().isNotEmpty()) return mStateManager.getTmoFeatureName()
        // The package id is turned into a string before comparing, so a numeric id of 535 matches
        // "535". A missing package info makes the comparison false.
        return if(SubscriptionUtils.getSubscriptionLevel(mSubscription, mProductSettings) == SubscriptionUtils.SubscriptionLevel.PAID_ADVANCED && mSubscription.getPackageInfo()?.getPkgId()?.toString() == "535") {
            getResources().getString(R.string.subscription_details_total_protection)
        } else if(mSubscription.getPackageInfo()?.getPkgId()?.toString() == "663" && isAdvancePlusPlanEligible()) {
            getResources().getString(R.string.subscription_details_advance_plus)
        } else {
           // Returns an empty string when the package info or its name is null, so callers never
           // receive null.
           mSubscription.getPackageInfo()?.getPackageName() ?: ""
        }
    }

    /**
     * Asks once for the three identity features together; the feature manager decides how the
     * group is combined.
     */
    fun isIDPSPlusEnable(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.IDENTITY_THEFT_INSURANCE, Feature.LOST_WALLET_PROTECTION, Feature.IDENTITY_RESTORATION))
    }

    /**
     * Example: restoration true, insurance null and a paid subscription gives true, while the same
     * metadata on a free subscription gives false. Comparing with == true treats null flags as
     * false.
     */
    fun isInsuranceRestorationEnabled(): Boolean {
        val idRestoration = featuresMetadata?.getPlanMetadata()?.getIdRestoration()

        return idRestoration != null && !mSubscription.isSubscriptionFree() && (idRestoration.getRestoration() == true || idRestoration.getInsurance() == true)
    }

    companion object
}
