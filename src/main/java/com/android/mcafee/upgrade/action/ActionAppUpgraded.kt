/*
 * Handles an app-upgrade event. It injects its dependencies, starts a background migration of
 * stored SMB commands, and compares the version code carried by the event with the one last stored
 * in its own settings file. It then records the new code and, when the stored one was lower, the
 * previous code. Analytics are published on every run. The config reload and the one-off upgrade
 * steps (dashboard flag, auto Wi-Fi scan default, what's-new sheet) run only when the stored code
 * is lower than the target. State goes through AppStateManager, LedgerManager and the
 * "app.upgrade.config" storage, and run must inject the fields before any helper reads them.
 */
package com.android.mcafee.upgrade.action

import android.app.Application

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.smb.cloudservice.model.CommandDataModel
import com.android.mcafee.smb.cloudservice.model.CommandDataModelJSonConverter
import com.android.mcafee.smb.cloudservice.model.CommandListDataModel
import com.android.mcafee.smb.cloudservice.model.CommandResponseModel
import com.android.mcafee.smb.cloudservice.model.Status
import com.android.mcafee.smb.commandhandlers.ProcessCommandHandlerImpl
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.PackageInfo
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.encryption.storage.PreferencesSettings
import com.zenrivio.encryption.storage.SettingsStorage

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs as an asynchronous event-bus action; the event's data map may carry "upgraded_version_code"
 * as an Int.
 */
class ActionAppUpgraded(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    /**
     * Filled by the component injection at the start of run; each lateinit field throws if read
     * before that call.
     */
    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var featureManager: FeatureManager
    private fun showWhatsNewOnUpgrade(oldVersion: Int) {
        // -1 is the default run reads when no code was ever stored, so the code held by
        // AppStateManager is used instead.
        var actualOldVersion = oldVersion.toLong()
        if (actualOldVersion == -1L) {
            actualOldVersion = mAppStateManager.currentVersionCode
        }
        val commonPhoneUtils = CommonPhoneUtils()
        val actualNewVersion = commonPhoneUtils.getAppVersionCode(application.applicationContext)
        McLog.d(
            TAG,
            "actualOldVersion = $actualOldVersion actualNewVersion = $actualNewVersion and statePresent = " + mLedgerManager.isStatePresent(
                "anonymous_onboarding_completed"
            )
        )
        // Only upgrades from version code 613200040 or older get the what's-new sheet
        if (actualNewVersion > actualOldVersion &&
            (actualOldVersion <= 613200040L) &&
            !mLedgerManager.isStatePresent("anonymous_onboarding_completed")
        ) {
            // Example: old 600000000, new 700000000 and no ledger state, so the sheet is made
            // visible and the coach mark marked seen; an old code of 650000000 fails the second
            // test, so nothing changes.
            mAppStateManager.setWhatNewBtmSheetVisible(true)
            mAppStateManager.setCoachMarkSeen(true)
        }
    }

    /**
     * Rebuilds each legacy command in the current model, carrying its failure retry count and the
     * DEFAULT status name. A null model or one with no commands yields "{}", the same value
     * migrateSmbCommands treats as empty.
     */
    private fun convertCommandsToJson(commandResponseModel: CommandResponseModel?): String {
        McLog.d(TAG, "old version data $commandResponseModel")
        val commandDataModelList = ArrayList<CommandDataModel>()
        if (commandResponseModel != null) {
            commandResponseModel.commands?.forEach { item ->
                val failure = item.commandPayload.attributes.failure
                val commandDataModel = CommandDataModel(
                    item.commandRefId,
                    item.commandType,
                    item.commandPayload.vector,
                    item.commandPayload.settingName,
                    item.commandPayload.settingValue,
                    failure.retries,
                    Status.DEFAULT.name
                )
                commandDataModelList.add(commandDataModel)
            }
        }
        if (commandDataModelList.isNotEmpty()) {
            val commandListDataModel = CommandListDataModel(commandDataModelList)
            return CommandDataModelJSonConverter.toJSonString(commandListDataModel)
        }
        return "{}"
    }

    private fun getPackageId(): Int {
        return try {
            val packageInfo = mAppStateManager.packageInfoJson
            // Any exception while reading or parsing the stored package JSON ends in 0, including
            // a null parse result when no JSON is stored.
            Gson().fromJson(packageInfo, PackageInfo::class.java).pkgId
        } catch (e: Exception) {
            McLog.w(TAG, "Parsing PackageInfo failed")
            0
        }
    }

    private fun migrateSmbCommands() {
        // Fire-and-forget on the IO dispatcher: run does not wait for it, so the rest of run
        // proceeds while this may still be writing.
        CoroutineScope(Dispatchers.IO).launch {
            // The upgraded flag is set for every user, before the subscription and content checks.
            mAppStateManager.setSmbAppUpgraded(true)
            val userStatus = mAppStateManager.isSmbSubscription
            // Only SMB subscribers whose stored command JSON is non-empty and not "{}" are
            // migrated.
            if (userStatus && mAppStateManager.smbCommandJson.count() > 0 && mAppStateManager.smbCommandJson != "{}") {
                McLog.d(TAG, "Upgrade flow for smb user")
                val commandOldModel = ProcessCommandHandlerImpl.CommandOldModel.stringToObject(mAppStateManager.smbCommandJson)
                // An empty parsed list leaves the stored JSON untouched.
                if (commandOldModel.commands.isNotEmpty()) {
                    val newSharedPreferenceData = convertCommandsToJson(commandOldModel)
                    McLog.d(TAG, "oldJson converted data $newSharedPreferenceData")
                    mAppStateManager.setSmbCommandJson(newSharedPreferenceData)
                    McLog.d(TAG, "sharedPreference data ${mAppStateManager.smbCommandJson}")
                }
            }
        }
    }

    private fun sendUpgradeAnalytics() {
        McLog.d(TAG, mAppStateManager.grid)
        val eventParams: MutableMap<String, Any?> = HashMap()
        eventParams["userAttribute"] = "userAttribute"
        eventParams["user_global_reference_id"] = mAppStateManager.grid
        var id = mAppStateManager.provisionId
        // Unauthenticated users report the upsell provision id; the same id goes into both
        // published events.
        if (!featureManager.isUserAuthenticated()) {
            McLog.d(TAG, "User is not registered")
            id = mAppStateManager.upsellProvisionId
        }
        eventParams["user_provision_id"] = id
        eventParams["product_affiliate_id"] = mAppStateManager.affId
        eventParams["user_account_id"] = mAppStateManager.accountId
        eventParams["product_package_id"] = getPackageId()
        eventParams["product_app_id"] =  mAppStateManager.cspAppId
        // Only the first element of the pair from isFeatureEnabled is used. Example: Home
        // Protection enabled but setup not completed gives "not_paired"; set up and on gives
        // "enabled"; feature not enabled gives "not_entitled".
        eventParams["product_shp_connection_status"] = if (featureManager.isFeatureEnabled(Feature.HOME_PROTECTION).first)
            if (!mAppStateManager.isHomeProtectionSetUpCompleted) "not_paired"
            else if (mAppStateManager.isHomeProtectionOn) "enabled"
            else "disabled"
        else "not_entitled"
        eventParams["product_protection_score_enable"] = if (featureManager.isFeatureEnabled(
                Feature.PROTECTION_SCORE
            ).first
        ) "true"
        else "false"
        eventParams["product_version"] = AnalyticsUtils.getAppVersion(application)
        eventParams["product_registration_status"] =
            if (featureManager.isUserAuthenticated()) {
                "registered"
            } else "unregistered"
        val sendAnalyticsEvent = SendAnalyticsEvent(eventParams)
        sendAnalyticsEvent.publish()
        // A second, smaller event with only identity and version fields is published right after
        // the first.
        val eventParamsMoE = HashMap<String?, Any?>()
        eventParamsMoE["userAttributeToMoE"] = ""
        eventParamsMoE["user_global_reference_id"] = mAppStateManager.grid
        eventParamsMoE["user_provision_id"] = id
        eventParamsMoE["product_affiliate_id"] = mAppStateManager.affId
        eventParamsMoE["product_version"] = AnalyticsUtils.getAppVersion(application)
        val sendAnalyticsEventMoE = SendAnalyticsEvent(eventParamsMoE)
        sendAnalyticsEventMoE.publish()
    }

    private fun applyUpgradeSteps(oldVersion: Int, newVersion: Int) {
        mAppStateManager.setAppUpgraded(true)
        // The old code is raised by one before the threshold tests, so the -1 default starts from
        // 0. Example: old -1, new 700000000 gives 0 ≤ 64000000 ≤ 700000000, so the first-dashboard
        // flag is set; old 64000000 becomes 64000001, so it is not.
        val actualOldVersion = (oldVersion + 1)
        if (actualOldVersion <= 64000000 && 64000000 <= newVersion) {
            mAppStateManager.setFirstTimeDashboardAfterLoginOrUpgrade(true)
        }
        // Crossing version code 720000000 turns auto Wi-Fi scan on if the user never set it
        if (actualOldVersion <= 720000000
            && 720000000 <= newVersion &&
            mAppStateManager.isFirstTimeWifiScanDone &&
            !mAppStateManager.isKeyPresentInStorage(AppStateManager.Config.WIFI_AUTO_SCAN_SWITCH_STATUS.key)
            && !mAppStateManager.autoWifiScanStatus
        ) {
            // Switched on only when the first Wi-Fi scan was done, the switch key was never stored
            // and the status is currently off.
            mAppStateManager.autoWifiScanStatus = true
        }
        // Passes the unadjusted old code, so -1 still reaches showWhatsNewOnUpgrade as its marker.
        showWhatsNewOnUpgrade(oldVersion)
        McLog.d(
            TAG,
            "shouldShowWhatsNewCard = ${mAppStateManager.shouldShowWhatsNewCard} exploreNewFeaturesCardSeen = ${mAppStateManager.exploreNewFeaturesCardSeen}"
        )
    }

    override fun run() {
        super.run()
        // Must come first, since every helper below reads the lateinit fields.
        val mAppComponent = (application as BaseApplicationWithDagger).getAppComponents()
        mAppComponent.inject(this)

        McLog.d(TAG, "App upgraded broadcast received")
        migrateSmbCommands()
        // A missing or non-Int value leads to the fallback 60000001.
        val eventVersionCode = event.data["upgraded_version_code"] as? Int
        val upgradedToVersionCode = eventVersionCode
            ?: 60000001

        val storage: SettingsStorage = PreferencesSettings(application, STORAGE_NAME)
        // -1 means no version code has been stored yet.
        val oldVersion = storage.getInt(VERSION_UPGRADED_TO, -1)

        McLog.d(TAG, "App upgraded currentVersion:$oldVersion, toVersion:$upgradedToVersionCode")
        // Puts are chained on this transaction and written only by apply below.
        var transaction = storage.transaction()!!
        // The fallback code is only stored when it does not lower the stored one.
        if (eventVersionCode != null || oldVersion < upgradedToVersionCode) {
            // Example: stored 700000000 and no event code gives a fallback of 60000001, which is
            // lower, so nothing is written. An event code of 650000000 is stored even though it is
            // lower, but the later checks still skip the upgrade steps.
            transaction = transaction.putInt(VERSION_UPGRADED_TO, upgradedToVersionCode)!!
        }

        if (oldVersion < upgradedToVersionCode) {
            // Remember the previous version and reload the config
            transaction = transaction.putInt(VERSION_UPGRADED_FROM, oldVersion)!!
            configManager.loadConfig(false)
        }
        // Writes the queued values; without it neither key would be saved.
        transaction.apply()
        McLog.d(TAG, "oldVersion = $oldVersion newVersion = $upgradedToVersionCode")
        // Analytics go out on every run, even when no upgrade is detected.
        sendUpgradeAnalytics()
        // Repeats the earlier test with the old value read before the write, so storing the new
        // code does not affect it.
        if (oldVersion < upgradedToVersionCode) {
            applyUpgradeSteps(oldVersion, upgradedToVersionCode)
        }
    }

    companion object {
        private const val TAG = "ActionAppUpgraded"
        /**
         * Name of the settings file holding both version keys; VERSION_UPGRADED_FROM can hold -1
         * when no earlier code had been stored.
         */
        const val STORAGE_NAME = "app.upgrade.config"
        const val VERSION_UPGRADED_TO = "version_upgraded"
        const val VERSION_UPGRADED_FROM = "version_upgraded_from"
    }
}
