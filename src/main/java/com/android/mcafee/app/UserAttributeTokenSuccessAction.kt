/*
 * Publishes the user's attributes after a successful token event and records the registration.
 * After injection, publishRegistrationAttributes sends a full attribute map and calls
 * publishTokenAttributes for a shorter one. It then sends a sign-in/sign-up event and stamps the
 * registration date. During the data migration flow it can also send a migration complete event.
 * It reports provisionId, the account and global reference ids, and a package id parsed from
 * stored JSON.
 */
package com.android.mcafee.app

import android.app.Application
import com.android.mcafee.activation.onboarding.event.SendMigrationCompleteEvent
import com.android.mcafee.activation.onboarding.event.SendSignInSignUpAnalyticsEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.PackageInfo
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.debug.McLog
import java.util.Calendar
import javax.inject.Inject

class UserAttributeTokenSuccessAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var userInfoProvide: UserInfoProvider

    /**
     * Malformed JSON is caught and gives 0. So does a null result from Gson, which then fails on
     * getPkgId.
     */
    private fun parsePackageId(): Int {
        try {
            val packageInfoJson = appStateManager.packageInfoJson
            val data = Gson().fromJson(packageInfoJson, PackageInfo::class.java)
            return data.getPkgId()
        } catch (ex: Exception) {
            McLog.w(TAG, "Parsing PackageInfo failed")
        }
        return 0
    }

    private fun publishTokenAttributes() {
        val attributesMap = hashMapOf<String, Any>()
        // The tag key holds an empty value and is followed by the shared keys. Store_Country
        // repeats the device country code.
        attributesMap["userAttributeToMoE"] = ""
        attributesMap["user_global_reference_id"] = appStateManager.grid
        attributesMap["user_provision_id"] = appStateManager.provisionId
        attributesMap["product_affiliate_id"] = appStateManager.affId
        attributesMap["device_country_code"] = userInfoProvide.getCountryLocalCode()
        attributesMap["device_os_locale"] = userInfoProvide.deviceCulture
        attributesMap["product_version"] = AnalyticsUtils.getAppVersion(getApplication())
        attributesMap["Store_Country"] = userInfoProvide.getCountryLocalCode()

        Command.publish(SendAnalyticsEvent(attributesMap))
    }

    private fun publishRegistrationAttributes() {
        McLog.d(TAG, appStateManager.grid)

        val attributesMap = hashMapOf<String, Any>()
        attributesMap["userAttribute"] = "userAttribute"
        attributesMap["user_account_id"] = appStateManager.accountId
        attributesMap["user_global_reference_id"] = appStateManager.grid
        attributesMap["user_provision_id"] = appStateManager.provisionId
        attributesMap["product_affiliate_id"] = appStateManager.affId
        attributesMap["product_package_id"] = parsePackageId()
        attributesMap["product_app_id"] = appStateManager.cspAppId
        attributesMap["device_country_code"] = userInfoProvide.getCountryLocalCode()
        attributesMap["device_os_locale"] = userInfoProvide.deviceCulture
        attributesMap["product_version"] = AnalyticsUtils.getAppVersion(getApplication())

        attributesMap.apply {
            val hasChcEntitlement = featureManager.isFeatureEnabled(Feature.HOME_PROTECTION).first
            if (hasChcEntitlement) {
                // Example: entitled with setup not completed gives not_paired whatever the on flag
                // says. Setup completed and on gives enabled, and completed and off gives
                // disabled. Without the entitlement the value is not_entitled.
                attributesMap["product_shp_connection_status"] = when {
                    !appStateManager.isHomeProtectionSetUpCompleted -> "not_paired"
                    appStateManager.isHomeProtectionOn -> "enabled"
                    else -> "disabled"
                }
            } else {
                attributesMap["product_shp_connection_status"] = "not_entitled"
            }
            val protectionScoreEnable =
                featureManager.isFeatureEnabled(Feature.PROTECTION_SCORE).first
            attributesMap["product_protection_score_enable"] =
                if (protectionScoreEnable) "true" else "false"
            // The status is unregistered only when both the stored logged-in flag and
            // isUserAuthenticated() are false. If either is true it is registered.
            attributesMap["product_registration_status"] =
                if (!appStateManager.isUserLoggedIn && !featureManager.isUserAuthenticated()) {
                    "unregistered"
                } else {
                    "registered"
                }
        }
        Command.publish(SendAnalyticsEvent(attributesMap))

        // publish same attributes to MoE
        publishTokenAttributes()

        // Sent after both attribute maps are published. Each run then overwrites the registration
        // date with the current time in milliseconds.
        Command.publish(SendSignInSignUpAnalyticsEvent())

        // Mark the registration date
        appStateManager.setRegistrationDate(Calendar.getInstance().timeInMillis)
        // Publish event if the secondary user migration is done in the data migration flow
        if (appStateManager.isDataMigrationFlow && appStateManager.isTMOSecondaryUserMigrated) {
            // Sent only when the data migration flow flag and the secondary user migration flag
            // are both true.
            Command.publish(SendMigrationCompleteEvent())
        }
    }

    override fun run() {
        // Injection must follow super.run() and come before any field is read, because all three
        // fields are lateinit and reading one first would throw.
        super.run()
        (getApplication() as BaseApplicationWithDagger).appComponents.inject(this)
        McLog.d(TAG, "UserAttributeTokenSuccessAction called")
        publishRegistrationAttributes()
    }

    companion object {
        const val TAG = "UserAttributeTokenSuccessAction"
    }
}
