/*
 * Publishes the user's attributes as two analytics events when this asynchronous action runs. run
 * first injects the three lateinit dependencies from the application's dagger components, because
 * reading any of them earlier throws. publishUserAttributes then sends a full map tagged
 * userAttribute. It then calls publishMoeAttributes, which sends a shorter map tagged
 * userAttributeToMoE. This variant reports upsellProvisionId and partnerPackageId.
 */
package com.android.mcafee.app

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class UserAttributeMFUJSuccessAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var userInfoProvide: UserInfoProvider

    private fun publishUserAttributes() {
        McLog.d(TAG, appStateManager.upsellProvisionId)
        McLog.d(TAG, "${appStateManager.partnerPackageId}")

        val attributesMap = hashMapOf<String, Any>()
        attributesMap["userAttribute"] = "userAttribute"
        attributesMap["user_provision_id"] = appStateManager.upsellProvisionId
        attributesMap["product_affiliate_id"] = appStateManager.affId
        attributesMap["product_package_id"] = appStateManager.partnerPackageId
        attributesMap["product_app_id"] = appStateManager.cspAppId
        attributesMap["device_country_code"] = userInfoProvide.getCountryLocalCode()
        attributesMap["device_os_locale"] = userInfoProvide.deviceCulture
        attributesMap["product_version"] = AnalyticsUtils.getAppVersion(getApplication())

        // Booleans go into the map as the strings true and false. Registration status is
        // registered only when isUserAuthenticated() returns true, and unregistered otherwise.
        attributesMap.apply {
            val protectionScoreEnable =
                featureManager.isFeatureEnabled(Feature.PROTECTION_SCORE).first
            attributesMap["product_protection_score_enable"] =
                if (protectionScoreEnable) "true" else "false"
            attributesMap["product_registration_status"] =
                if (featureManager.isUserAuthenticated()) {
                    "registered"
                } else {
                    "unregistered"
                }
        }
        Command.publish(SendAnalyticsEvent(attributesMap))

        // publish same attributes to MoE
        publishMoeAttributes()
    }

    private fun publishMoeAttributes() {
        // Repeats the shared keys but leaves out the package id, app id, protection score and
        // registration status. It adds Store_Country, which holds the same country code as
        // device_country_code.
        val attributesMap = hashMapOf<String, Any>()
        attributesMap["userAttributeToMoE"] = ""
        attributesMap["user_provision_id"] = appStateManager.upsellProvisionId
        attributesMap["product_affiliate_id"] = appStateManager.affId
        attributesMap["device_country_code"] = userInfoProvide.getCountryLocalCode()
        attributesMap["device_os_locale"] = userInfoProvide.deviceCulture
        attributesMap["product_version"] = AnalyticsUtils.getAppVersion(getApplication())
        attributesMap["Store_Country"] = userInfoProvide.getCountryLocalCode()

        Command.publish(SendAnalyticsEvent(attributesMap))
    }

    override fun run() {
        super.run()
        (getApplication() as BaseApplicationWithDagger).appComponents.inject(this)
        McLog.d(TAG, "UserAttributeTokenSuccessAction called")
        publishUserAttributes()
    }

    companion object {
        const val TAG = "UserAttributeMFUJSuccessAction"
    }
}
