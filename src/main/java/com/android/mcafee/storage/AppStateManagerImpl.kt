/*
 * Backs AppStateManager with one private SharedPreferences file named by STORAGE_NAME. Typed
 * accessors map a Config entry to a str, bool, int or long read with a fixed default. Writes go
 * through put, which picks the preferences type from the runtime value; setBoolean and setString
 * skip put and go straight to write. write applies the edit and then calls every listener whose
 * key list, captured at registration, contains the written key. getPrivacyURL alone falls back to
 * the shipped settings, which are built lazily.
 */
package com.android.mcafee.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.mcafee.providers.ConfigManagerImpl
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.storage.AppStateManager.GAReferrerDetail
import com.android.mcafee.storage.AppStateManager.OnAppStateChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * AppStateManager over one SharedPreferences file; each write is applied at once and then told to
 * the listeners that monitor its key.
 */
class AppStateManagerImpl(context: Context) : AppStateManager {

    /**
     * getSharedPreferences returns the same instance for the same name across the process, so
     * several managers share one file and cache. Each manager still notifies only its own
     * listeners.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    /** The shipped settings, whose value stands for a key the app has not stored. */
    private val shipped by lazy { ConfigManagerImpl(context) }

    /**
     * Each entry pairs a listener with the key list it returned at registration. Copy-on-write
     * lets write iterate a snapshot while listeners register or unregister, even from inside a
     * callback, without ConcurrentModificationException; such a change takes effect from the next
     * write.
     */
    private val listeners = CopyOnWriteArrayList<Pair<OnAppStateChangeListener, List<String>>>()

    /**
     * The identity check means two equal but distinct listener objects both register. A repeat
     * call with the same object is ignored and its key list is not refreshed, so a new list needs
     * unregister followed by register.
     */
    override fun registerOnStateChangeListener(listener: OnAppStateChangeListener) {
        if (listeners.none { it.first === listener }) {
            // keyListToMonitor is read here once and never read again.
            listeners.add(Pair(listener, listener.keyListToMonitor))
        }
    }

    override fun unRegisterOnStateChangeListener(listener: OnAppStateChangeListener) {
        // Drops every pair that holds this object; a listener that is not present leaves the list
        // untouched.
        listeners.removeAll { it.first === listener }
    }

    /**
     * Looks only at the file, so a default that a getter supplies still counts as absent.
     */
    override fun isKeyPresentInStorage(key: String): Boolean = prefs.contains(key)

    /**
     * Raw-key path: listeners are matched on this exact string, whether or not it is a Config key.
     */
    override fun setBoolean(key: String, value: Boolean) = write(key) { putBoolean(key, value) }

    override fun setString(key: String, value: String) = write(key) { putString(key, value) }

    /**
     * The elvis covers a null from SharedPreferences, so the result always has the non-null String
     * type; a key holding another type throws ClassCastException.
     */
    override fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    /**
     * Throws ClassCastException when the key holds a non-boolean, for example the int that
     * setDialingCode stores.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    /**
     * STARTED is reached when the first activity starts. Before that, and after the process
     * lifecycle drops back once activities stop, this returns true.
     */
    override fun isAppBackground(): Boolean =
        !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * Using a null default rather than empty text makes absence visible: no stored referrer gives
     * null, while a stored one, even empty, gives a detail object.
     */
    override fun getGaInstallReferrer(): GAReferrerDetail? =
        prefs.getString(Config.GA_INSTALL_REFERRER.key, null)?.let { GAReferrerDetail(it) }

    /**
     * Most text getters default to empty text, so callers cannot tell an absent value from a
     * stored empty one.
     */
    override fun getAccessToken(): String = str(Config.ACCESS_TOKEN, "")
    override fun setAccessToken(value: String) = put(Config.ACCESS_TOKEN, value)
    override fun getRefreshToken(): String = str(Config.REFRESH_TOKEN, "")
    override fun getAccountId(): String = str(Config.ACCOUNT_ID, "")
    /**
     * Defaults to "0", not empty text, so an absent aff id reads as "0".
     */
    override fun getAffId(): String = str(Config.AFF_ID, "0")
    override fun getGrid(): String = str(Config.GRID, "")
    override fun getProvisionId(): String = str(Config.PROVISION_ID, "")
    override fun getUpsellProvisionId(): String = str(Config.UPSELL_PROVISION_ID, "")
    override fun setUpsellProvisionId(value: String) = put(Config.UPSELL_PROVISION_ID, value)
    override fun setActivationCode(value: String) = put(Config.ACTIVATION_CODE, value)
    override fun getCspAppId(): String = str(Config.CSP_APP_ID, "")
    override fun getCspAppKey(): String = str(Config.CSP_APP_KEY, "")
    override fun getCspAppSecret(): String = str(Config.CSP_APP_SECRET, "")
    override fun getCspClientId(): String = str(Config.CSP_CLIENT_ID, "")
    override fun setCspClientId(value: String) = put(Config.CSP_CLIENT_ID, value)
    override fun getTmoCspAppKey(): String = str(Config.TMO_CSP_APP_KEY, "")
    override fun getTmoCspAppSecret(): String = str(Config.TMO_CSP_APP_SECRET, "")
    override fun getEmail(): String = str(Config.EMAIL, "")
    override fun getEulaAcceptedDate(): String = str(Config.EULA_ACCEPTED_DATE, "")
    override fun setEulaAcceptedDate(value: String) = put(Config.EULA_ACCEPTED_DATE, value)
    override fun getNextActionCode(): String = str(Config.NEXT_ACTION_CODE, "")
    override fun getPackageInfoJson(): String = str(Config.PACKAGE_INFO_JSON, "")
    override fun getFeaturesMetadata(): String = str(Config.FEATURES_METADATA, "")
    override fun getDeviceStatus(): String = str(Config.DEVICE_STATUS, "")
    override fun userRole(): String = str(Config.USER_ROLE, "")
    /**
     * The fallback argument is evaluated before the lookup. The first call therefore builds the
     * shipped settings even when a URL is stored, and every call reads the shipped PRIVACY_URL.
     */
    override fun getPrivacyURL(): String = str(Config.PRIVACY_URL, shipped.getString("PRIVACY_URL", ""))
    override fun isUserLoggedIn(): Boolean = bool(Config.USER_LOGGED_IN, false)
    override fun isExistingUser(): Boolean = bool(Config.EXISTING_USER, false)
    override fun isAuthenticationThroughAuth0(): Boolean = bool(Config.AUTHENTICATION_THROUGH_AUTH0, false)
    override fun setAuthenticationThroughAuth0(value: Boolean) = put(Config.AUTHENTICATION_THROUGH_AUTH0, value)
    override fun getSignOutTrigger(): String = str(Config.SIGN_OUT_TRIGGER, "")
    /**
     * A Long reaches put, which stores it with putLong: setRegistrationDate(42L) saves a long 42
     * under registration_date.
     */
    override fun setRegistrationDate(value: Long) = put(Config.REGISTRATION_DATE, value)
    override fun setSubscriptionPlan(value: String) = put(Config.SUBSCRIPTION_PLAN, value)
    override fun isSmbSubscription(): Boolean = bool(Config.SMB_SUBSCRIPTION, false)
    override fun getMultipleAccounts(): Boolean = bool(Config.MULTIPLE_ACCOUNTS, false)
    override fun getOtpPhoneNumber(): String = str(Config.OTP_PHONE_NUMBER, "")
    override fun setOtpPhoneNumber(value: String) = put(Config.OTP_PHONE_NUMBER, value)
    /**
     * An int read: after setDialingCode(44) this returns 44, and it returns 0 before any write.
     */
    override fun getDialingCode(): Int = int(Config.DIALING_CODE, 0)
    override fun setDialingCode(value: Int) = put(Config.DIALING_CODE, value)
    override fun setPhoneNumber(value: String) = put(Config.PHONE_NUMBER, value)
    override fun setPhoneNumberAdded(value: Boolean) = put(Config.PHONE_NUMBER_ADDED, value)
    override fun setSMSEnabled(value: Boolean) = put(Config.SMS_ENABLED, value)
    override fun getPartnerCustomerId(): String = str(Config.PARTNER_CUSTOMER_ID, "")
    override fun setPartnerCustomerId(value: String) = put(Config.PARTNER_CUSTOMER_ID, value)
    override fun getPartnerPackageId(): Int = int(Config.PARTNER_PACKAGE_ID, 0)
    override fun setPartnerPackageId(value: Int) = put(Config.PARTNER_PACKAGE_ID, value)
    override fun isPhoneNumberVerificationFlow(): Boolean = bool(Config.PHONE_NUMBER_VERIFICATION_FLOW, false)
    override fun getShowUpsellUpgrade(): Boolean = bool(Config.SHOW_UPSELL_UPGRADE, false)
    override fun setShowUpsellUpgrade(value: Boolean) = put(Config.SHOW_UPSELL_UPGRADE, value)
    override fun isUpsellCatalogFlow(): Boolean = bool(Config.UPSELL_CATALOG_FLOW, false)
    override fun getPurchaseJSON(): String = str(Config.PURCHASE_JSON, "")
    override fun getOldProductId(): String = str(Config.OLD_PRODUCT_ID, "")
    override fun isTMOPremiumUser(): Boolean = bool(Config.TMO_PREMIUM_USER, false)
    override fun setTMOPremiumUser(value: Boolean) = put(Config.TMO_PREMIUM_USER, value)
    override fun isTMOSecondaryUserMigrated(): Boolean = bool(Config.TMO_SECONDARY_USER_MIGRATED, false)
    override fun setTMOCheckEligibilityRequired(value: Boolean) = put(Config.TMO_CHECK_ELIGIBILITY_REQUIRED, value)
    override fun isTmoCsidEnrolmentActive(): Boolean = bool(Config.TMO_CSID_ENROLMENT_ACTIVE, false)
    override fun setTmoCsidEnrolmentActive(value: Boolean) = put(Config.TMO_CSID_ENROLMENT_ACTIVE, value)
    override fun isTmoCsidEnrolmentDone(): Boolean = bool(Config.TMO_CSID_ENROLMENT_DONE, false)
    override fun setTmoCsidEnrolmentDone(value: Boolean) = put(Config.TMO_CSID_ENROLMENT_DONE, value)
    override fun setTmoCsidProfileCreated(value: Boolean) = put(Config.TMO_CSID_PROFILE_CREATED, value)
    override fun getTmoFeatureName(): String = str(Config.TMO_FEATURE_NAME, "")
    override fun setTmoFeatureName(value: String) = put(Config.TMO_FEATURE_NAME, value)
    override fun getTmoFeatureType(): String = str(Config.TMO_FEATURE_TYPE, "")
    override fun setTmoFeatureType(value: String) = put(Config.TMO_FEATURE_TYPE, value)
    override fun getOnBoardingStatus(): Boolean = bool(Config.ONBOARDING_STATUS, false)
    override fun isDataMigrationFlow(): Boolean = bool(Config.DATA_MIGRATION_FLOW, false)
    override fun isMigratedPaidUser(): Boolean = bool(Config.MIGRATED_PAID_USER, false)
    override fun getMigratedAccountId(): String = str(Config.MIGRATED_ACCOUNT_ID, "")
    override fun getMigratedUserSubscriptionDetailsForAnalytics(): String = str(Config.MIGRATED_USER_SUBSCRIPTION_DETAILS, "")
    /**
     * A long read, 0 when absent; nothing in this class writes this key with a typed setter.
     */
    override fun getCurrentVersionCode(): Long = long(Config.CURRENT_VERSION_CODE, 0L)
    override fun setAppUpgraded(value: Boolean) = put(Config.APP_UPGRADED, value)
    override fun setSmbAppUpgraded(value: Boolean) = put(Config.SMB_APP_UPGRADED, value)
    override fun getSmbCommandJson(): String = str(Config.SMB_COMMAND_JSON, "")
    /**
     * Goes through put's text branch, so the JSON is saved as given and smb_command_json monitors
     * hear one change.
     */
    override fun setSmbCommandJson(value: String) = put(Config.SMB_COMMAND_JSON, value)
    override fun getSmbCardIds(): String = str(Config.SMB_CARD_IDS, "")
    override fun getSmbNotificationClickedDialogStatus(): Int = int(Config.SMB_NOTIFICATION_CLICKED_DIALOG_STATUS, 0)
    override fun setSmbNotificationClickedDialogStatus(value: Int) = put(Config.SMB_NOTIFICATION_CLICKED_DIALOG_STATUS, value)
    override fun getShouldShowWhatsNewCard(): Boolean = bool(Config.SHOULD_SHOW_WHATS_NEW_CARD, false)
    override fun getExploreNewFeaturesCardSeen(): Boolean = bool(Config.EXPLORE_NEW_FEATURES_CARD_SEEN, false)
    override fun setWhatNewBtmSheetVisible(value: Boolean) = put(Config.WHAT_NEW_BTM_SHEET_VISIBLE, value)
    override fun setCoachMarkSeen(value: Boolean) = put(Config.COACH_MARK_SEEN, value)
    override fun setFirstTimeDashboardAfterLoginOrUpgrade(value: Boolean) = put(Config.FIRST_TIME_DASHBOARD_AFTER_LOGIN_OR_UPGRADE, value)
    override fun getNorthStarSplitTreatment(): String = str(Config.NORTHSTAR_SPLIT_TREATMENT, "")
    override fun setNorthStarSplitTreatment(value: String) = put(Config.NORTHSTAR_SPLIT_TREATMENT, value)
    /**
     * The key text is plus_advance_plan_split_treatment, not the constant name.
     */
    override fun getMcafeePlusAdvancePlanSplitTreatment(): String = str(Config.MCAFEE_PLUS_ADVANCE_PLAN_SPLIT_TREATMENT, "")
    override fun setTriggerChannel(value: String) = put(Config.TRIGGER_CHANNEL, value)
    override fun setNavigatedToWebView(value: Boolean) = put(Config.NAVIGATED_TO_WEBVIEW, value)
    override fun isFirstTimeVSMScanDone(): Boolean = bool(Config.FIRST_TIME_VSM_SCAN_DONE, false)
    override fun isFirstTimeWifiScanDone(): Boolean = bool(Config.FIRST_TIME_WIFI_SCAN_DONE, false)
    override fun getAutoWifiScanStatus(): Boolean = bool(Config.WIFI_AUTO_SCAN_SWITCH_STATUS, false)
    override fun setAutoWifiScanStatus(value: Boolean) = put(Config.WIFI_AUTO_SCAN_SWITCH_STATUS, value)
    override fun getVpnSetupComplete(): Boolean = bool(Config.VPN_SETUP_COMPLETE, false)
    override fun setVpnProtectSettingSelectedOption(value: String) = put(Config.VPN_PROTECT_SETTING_SELECTED_OPTION, value)
    override fun isNotificationCoachMarkVisible(): Boolean = bool(Config.NOTIFICATION_COACH_MARK_VISIBLE, false)
    override fun getNotificationPermissionDeniedCount(): Int = int(Config.NOTIFICATION_PERMISSION_DENIED_COUNT, 0)
    override fun setNotificationPermissionDeniedCount(value: Int) = put(Config.NOTIFICATION_PERMISSION_DENIED_COUNT, value)
    override fun getNotificationToDelete(): String = str(Config.NOTIFICATION_TO_DELETE, "")
    override fun setNotificationToDelete(value: String) = put(Config.NOTIFICATION_TO_DELETE, value)
    override fun getDwsThreatCount(): Int = int(Config.DWS_THREAT_COUNT, 0)
    override fun setDwsThreatCount(value: Int) = put(Config.DWS_THREAT_COUNT, value)
    override fun isInitialScanPerformed(): Boolean = bool(Config.IS_INITIAL_SCAN_PERFORMED, false)
    override fun setInitialScanPerformed(value: Boolean) = put(Config.IS_INITIAL_SCAN_PERFORMED, value)
    override fun isPrimaryEmailOTPVerifiedDone(): Boolean = bool(Config.IS_PRIMARY_EMAIL_OTP_VERIFIED_DONE, false)
    override fun setPrimaryEmailOTPVerifiedDone(value: Boolean) = put(Config.IS_PRIMARY_EMAIL_OTP_VERIFIED_DONE, value)
    override fun isUserEnrolledForDWS(): Boolean = bool(Config.IS_USER_ENROLLED_DWS, false)
    /**
     * email_asset_limit and, below, asset_limit hold booleans, read and written only as flags
     * here.
     */
    override fun isAllEmailAssetLimitsReached(): Boolean = bool(Config.EMAIL_ASSET_LIMIT, false)
    override fun setAllEmailAssetLimitsReached(value: Boolean) = put(Config.EMAIL_ASSET_LIMIT, value)
    override fun getAllAssetLimitsReached(): Boolean = bool(Config.ASSET_LIMIT, false)
    override fun setAllAssetLimitsReached(value: Boolean) = put(Config.ASSET_LIMIT, value)
    override fun getNoOfSuccessfullyAddedAssets(): Int = int(Config.NO_OF_SUCCESSFULLY_ADDED_ASSETS, 0)
    override fun setNoOfSuccessfullyAddedAssets(value: Int) = put(Config.NO_OF_SUCCESSFULLY_ADDED_ASSETS, value)
    override fun isUserAcceptedPrivacyDisclosure(): Boolean = bool(Config.USER_ACCEPTED_PRIVACY_DISCLOSURE, false)
    override fun setUserAcceptedPrivacyDisclosure(value: Boolean) = put(Config.USER_ACCEPTED_PRIVACY_DISCLOSURE, value)
    override fun getHideIdentityBreachQuickActionCard(): Boolean = bool(Config.HIDE_IDENTITY_BREACH_QUICK_ACTION_CARD, false)
    override fun setHideIdentityBreachQuickActionCard(value: Boolean) = put(Config.HIDE_IDENTITY_BREACH_QUICK_ACTION_CARD, value)
    override fun getHideIdentityNewDataBreachQuickActionCard(): Boolean = bool(Config.HIDE_IDENTITY_NEW_DATA_BREACH_QUICK_ACTION_CARD, false)
    override fun setHideIdentityNewDataBreachQuickActionCard(value: Boolean) = put(Config.HIDE_IDENTITY_NEW_DATA_BREACH_QUICK_ACTION_CARD, value)
    override fun getHideOtherPersonalInfoBreachesQuickActionCard(): Boolean = bool(Config.HIDE_OTHER_PERSONAL_INFO_BREACHES_QUICK_ACTION_CARD, false)
    override fun setHideOtherPersonalInfoBreachesQuickActionCard(value: Boolean) = put(Config.HIDE_OTHER_PERSONAL_INFO_BREACHES_QUICK_ACTION_CARD, value)
    override fun getHideSecondaryEmailBreachesQuickActionCard(): Boolean = bool(Config.HIDE_SECONDARY_EMAIL_BREACHES_QUICK_ACTION_CARD, false)
    override fun setHideSecondaryEmailBreachesQuickActionCard(value: Boolean) = put(Config.HIDE_SECONDARY_EMAIL_BREACHES_QUICK_ACTION_CARD, value)
    override fun getHideYourInfoBreachedQuickActionCard(): Boolean = bool(Config.HIDE_YOUR_INFO_BREACHED_QUICK_ACTION_CARD, false)
    override fun setHideYourInfoBreachedQuickActionCard(value: Boolean) = put(Config.HIDE_YOUR_INFO_BREACHED_QUICK_ACTION_CARD, value)
    override fun isPersonalDataCleanupSetupDone(): Boolean = bool(Config.PERSONAL_DATA_CLEANUP_SETUP_DONE, false)
    override fun isPersonalDataCleanupScanRunning(): Boolean = bool(Config.PERSONAL_DATA_CLEANUP_SCAN_RUNNING, false)
    override fun getCreditMonitoringStatus(): String = str(Config.CREDIT_MONITORING_STATUS, "")
    /**
     * Both fetch times default to 0 when never written and are stored with putLong by their
     * setters.
     */
    override fun getFtmAccountsAPIFetchTime(): Long = long(Config.FTM_ACCOUNTS_API_FETCH_TIME, 0L)
    override fun getFtmTransactionsAPIFetchTime(): Long = long(Config.FTM_TRANSACTIONS_API_FETCH_TIME, 0L)
    override fun setFtmAccountsAPIFetchTime(value: Long) = put(Config.FTM_ACCOUNTS_API_FETCH_TIME, value)
    override fun setFtmTransactionsAPIFetchTime(value: Long) = put(Config.FTM_TRANSACTIONS_API_FETCH_TIME, value)
    override fun getFtmBankAccountsCount(): Int = int(Config.FTM_BANK_ACCOUNTS_COUNT, 0)
    override fun setFtmBankAccountsCount(value: Int) = put(Config.FTM_BANK_ACCOUNTS_COUNT, value)
    override fun getFtmBankProviderIcons(): String = str(Config.FTM_BANK_PROVIDER_ICONS, "")
    override fun setFtmBankProviderIcons(value: String) = put(Config.FTM_BANK_PROVIDER_ICONS, value)
    override fun isHomeProtectionOn(): Boolean = bool(Config.HOME_PROTECTION_ON, false)
    override fun setHomeProtectionOn(value: Boolean) = put(Config.HOME_PROTECTION_ON, value)
    override fun isHomeProtectionSetUpCompleted(): Boolean = bool(Config.HOME_PROTECTION_SETUP_COMPLETED, false)
    override fun setHomeProtectionSetUpCompleted(value: Boolean) = put(Config.HOME_PROTECTION_SETUP_COMPLETED, value)
    override fun isShpCardClicked(): Boolean = bool(Config.SHP_CARD_CLICKED, false)
    override fun setShpCardClicked(value: Boolean) = put(Config.SHP_CARD_CLICKED, value)
    override fun isShpCoachMarkActivated(): Boolean = bool(Config.SHP_COACH_MARK_ACTIVATED, false)
    override fun setShpCoachMarkActivated(value: Boolean) = put(Config.SHP_COACH_MARK_ACTIVATED, value)
    override fun getShpProfileAPIFetchTime(): Long = long(Config.SHP_PROFILE_API_FETCH_TIME, 0L)
    override fun setShpProfileAPIFetchTime(value: Long) = put(Config.SHP_PROFILE_API_FETCH_TIME, value)
    override fun getShpRouterId(): String = str(Config.SHP_ROUTER_ID, "")
    override fun setShpRouterId(value: String) = put(Config.SHP_ROUTER_ID, value)
    override fun isFirsttimeAddMoreDeviceDone(): Boolean = bool(Config.ADD_MORE_DEVICE_DONE, false)
    override fun isProtectMoreDeviceTOShown(): Boolean = bool(Config.PROTECT_MORE_DEVICE_TO_SHOWN, false)
    override fun isParentalControlSetUpCompleted(): Boolean = bool(Config.PARENTAL_CONTROL_SETUP_COMPLETED, false)
    override fun isChildFlow(): Boolean = bool(Config.CHILD_FLOW, false)
    override fun getChildName(): String = str(Config.CHILD_NAME, "")
    override fun getChildDob(): String = str(Config.CHILD_DOB, "")
    override fun getChildProfileColor(): String = str(Config.CHILD_PROFILE_COLOR, "")
    override fun getChildUserRefId(): String = str(Config.CHILD_USER_REF_ID, "")
    override fun getChildPolicy(): String = str(Config.CHILD_POLICY, "")
    override fun setChildPolicy(value: String) = put(Config.CHILD_POLICY, value)
    override fun getChildUserNames(): String = str(Config.CHILD_USER_NAMES, "")
    override fun setChildUserNames(value: String) = put(Config.CHILD_USER_NAMES, value)
    override fun setScheduleEdited(value: Boolean) = put(Config.SCHEDULE_EDITED, value)
    override fun setScreenTimeRules(value: String) = put(Config.SCREEN_TIME_RULES, value)

    /**
     * Shared by every text getter. The default goes to SharedPreferences and again to the elvis,
     * so the result is never null.
     */
    private fun str(config: Config, default: String): String =
        prefs.getString(config.key, default) ?: default

    /**
     * A missing key gives the default; a key holding another type throws ClassCastException.
     */
    private fun bool(config: Config, default: Boolean) = prefs.getBoolean(config.key, default)

    /**
     * Values that put stored as Int come back unchanged; 0 is the default every int getter passes.
     */
    private fun int(config: Config, default: Int) = prefs.getInt(config.key, default)

    /**
     * A value stored as an Int under the same key throws ClassCastException here rather than
     * widening to long.
     */
    private fun long(config: Config, default: Long) = prefs.getLong(config.key, default)

    /**
     * The runtime value, and so the setter's declared parameter type, decides how the key is
     * stored: setDialingCode(44) stores an int, while setAccessToken("t") stores a string.
     */
    private fun put(config: Config, value: Any?) = write(config.key) {
        // Only Boolean, Int and Long get typed puts; anything else, such as a Float, is saved as
        // its toString text, and null is saved as empty text.
        when (value) {
            is Boolean -> putBoolean(config.key, value)
            is Int -> putInt(config.key, value)
            is Long -> putLong(config.key, value)
            else -> putString(config.key, value?.toString() ?: "")
        }
    }

    /**
     * Every setter ends here, so every write is followed by notification.
     */
    private fun write(key: String, edit: SharedPreferences.Editor.() -> Unit) {
        // apply updates the in-memory values before returning and saves to disk in the background,
        // so a listener reading the key sees the new value.
        prefs.edit().apply(edit).apply()
        // Listeners run on the writing thread in registration order. An exception from one reaches
        // the setter's caller and skips the listeners after it.
        for ((listener, keys) in listeners) {
            // An exact string match against the captured list. Old and new values are never
            // compared, so rewriting the same value still notifies.
            if (keys.contains(key)) {
                listener.onKeyStateChanged(key)
            }
        }
    }

    companion object {
        /**
         * The preferences file name. Changing it starts the app on an empty store, since existing
         * values remain in the file under the old name.
         */
        const val STORAGE_NAME = "app_state"
    }
}
