/*
 * A keyed store of typed app values. Each Config constant pairs an enum name with the key string
 * its value is saved under. The generic setBoolean, setString, getString and getBoolean take those
 * raw strings, while each typed accessor binds one Config entry to one value type. Listeners match
 * writes on the key string, not the enum name. A value saved by an int or long setter has to be
 * read back with the same type, since the preferences-backed AppStateManagerImpl passes a
 * mismatched read to SharedPreferences, which throws ClassCastException.
 */
package com.android.mcafee.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The app's persisted state: flags and values that the modules read and write across restarts.
 * Every value is stored under the key of its {@link Config} entry; a listener registered with
 * {@link #registerOnStateChangeListener} hears each change of a key it monitors.
 */
public interface AppStateManager {

    /**
     * Storage keys; renaming one orphans values already saved under the old key.
     */
    enum Config {
        /**
         * AppStateManagerImpl reads and writes only the key string of each entry, never its
         * ordinal or enum name, so entries can be reordered without touching saved values.
         */
        ACCESS_TOKEN("access_token"),
        ACCOUNT_ID("account_id"),
        ACTIVATION_CODE("activation_code"),
        /**
         * Read by isFirsttimeAddMoreDeviceDone; the key text does not follow that accessor's name.
         */
        ADD_MORE_DEVICE_DONE("add_more_device_done"),
        AFF_ID("aff_id"),
        APP_UPGRADED("app_upgraded"),
        /**
         * Holds a boolean, not a count: the implementation reads and writes it through
         * getAllAssetLimitsReached and setAllAssetLimitsReached.
         */
        ASSET_LIMIT("asset_limit"),
        AUTHENTICATION_THROUGH_AUTH0("authentication_through_auth0"),
        BREACH_LEARN_MORE_CARD_SEEN("breach_learn_more_card_seen"),
        CHILD_DOB("child_dob"),
        CHILD_FLOW("child_flow"),
        CHILD_NAME("child_name"),
        CHILD_POLICY("child_policy"),
        CHILD_PROFILE_COLOR("child_profile_color"),
        CHILD_USER_NAMES("child_user_names"),
        CHILD_USER_REF_ID("child_user_ref_id"),
        COACH_MARK_SEEN("coach_mark_seen"),
        CREDIT_MONITORING_STATUS("credit_monitoring_status"),
        CSP_APP_ID("csp_app_id"),
        CSP_APP_KEY("csp_app_key"),
        CSP_APP_SECRET("csp_app_secret"),
        CSP_CLIENT_ID("csp_client_id"),
        CURRENT_VERSION_CODE("current_version_code"),
        DATA_MIGRATION_FLOW("data_migration_flow"),
        DEVICE_STATUS("device_status"),
        DIALING_CODE("dialing_code"),
        DWS_THREAT_COUNT("dws_threat_count"),
        EMAIL("email"),
        /**
         * Also a boolean, backing isAllEmailAssetLimitsReached and its setter.
         */
        EMAIL_ASSET_LIMIT("email_asset_limit"),
        EULA_ACCEPTED_DATE("eula_accepted_date"),
        EXISTING_USER("existing_user"),
        EXPLORE_NEW_FEATURES_CARD_SEEN("explore_new_features_card_seen"),
        FEATURES_METADATA("features_metadata"),
        FIRST_TIME_DASHBOARD_AFTER_LOGIN_OR_UPGRADE("first_time_dashboard_after_login_or_upgrade"),
        FIRST_TIME_VSM_SCAN_DONE("first_time_vsm_scan_done"),
        FIRST_TIME_WIFI_SCAN_DONE("first_time_wifi_scan_done"),
        FTM_ACCOUNTS_API_FETCH_TIME("ftm_accounts_api_fetch_time"),
        FTM_BANK_ACCOUNTS_COUNT("ftm_bank_accounts_count"),
        FTM_BANK_PROVIDER_ICONS("ftm_bank_provider_icons"),
        FTM_TRANSACTIONS_API_FETCH_TIME("ftm_transactions_api_fetch_time"),
        /**
         * The one key whose accessor returns null when absent, through getGaInstallReferrer.
         */
        GA_INSTALL_REFERRER("ga_install_referrer"),
        GRID("grid"),
        HIDE_IDENTITY_BREACH_QUICK_ACTION_CARD("hide_identity_breach_quick_action_card"),
        HIDE_IDENTITY_NEW_DATA_BREACH_QUICK_ACTION_CARD("hide_identity_new_data_breach_quick_action_card"),
        HIDE_OTHER_PERSONAL_INFO_BREACHES_QUICK_ACTION_CARD("hide_other_personal_info_breaches_quick_action_card"),
        HIDE_SECONDARY_EMAIL_BREACHES_QUICK_ACTION_CARD("hide_secondary_email_breaches_quick_action_card"),
        HIDE_YOUR_INFO_BREACHED_QUICK_ACTION_CARD("hide_your_info_breached_quick_action_card"),
        HOME_PROTECTION_ON("home_protection_on"),
        HOME_PROTECTION_SETUP_COMPLETED("home_protection_setup_completed"),
        IS_INITIAL_SCAN_PERFORMED("is_initial_scan_performed"),
        IS_PRIMARY_EMAIL_OTP_VERIFIED_DONE("is_primary_email_otp_verified_done"),
        IS_USER_ENROLLED_DWS("is_user_enrolled_dws"),
        /**
         * Its stored key drops the constant's leading word, so the key is not the lower-cased
         * constant name.
         */
        MCAFEE_PLUS_ADVANCE_PLAN_SPLIT_TREATMENT("plus_advance_plan_split_treatment"),
        MIGRATED_ACCOUNT_ID("migrated_account_id"),
        MIGRATED_PAID_USER("migrated_paid_user"),
        MIGRATED_USER_SUBSCRIPTION_DETAILS("migrated_user_subscription_details"),
        MULTIPLE_ACCOUNTS("multiple_accounts"),
        NAVIGATED_TO_WEBVIEW("navigated_to_webview"),
        NEXT_ACTION_CODE("next_action_code"),
        NO_OF_SUCCESSFULLY_ADDED_ASSETS("no_of_successfully_added_assets"),
        NORTHSTAR_SPLIT_TREATMENT("northstar_split_treatment"),
        NOTIFICATION_COACH_MARK_VISIBLE("notification_coach_mark_visible"),
        NOTIFICATION_PERMISSION_DENIED_COUNT("notification_permission_denied_count"),
        NOTIFICATION_TO_DELETE("notification_to_delete"),
        OLD_PRODUCT_ID("old_product_id"),
        ONBOARDING_STATUS("onboarding_status"),
        OTP_PHONE_NUMBER("otp_phone_number"),
        PACKAGE_INFO_JSON("package_info_json"),
        PARENTAL_CONTROL_SETUP_COMPLETED("parental_control_setup_completed"),
        PARTNER_CUSTOMER_ID("partner_customer_id"),
        PARTNER_PACKAGE_ID("partner_package_id"),
        PERSONAL_DATA_CLEANUP_SCAN_RUNNING("personal_data_cleanup_scan_running"),
        PERSONAL_DATA_CLEANUP_SETUP_DONE("personal_data_cleanup_setup_done"),
        PHONE_NUMBER("phone_number"),
        PHONE_NUMBER_ADDED("phone_number_added"),
        PHONE_NUMBER_VERIFICATION_FLOW("phone_number_verification_flow"),
        /**
         * Until a value is stored here, the implementation's getPrivacyURL falls back to the
         * shipped setting named PRIVACY_URL.
         */
        PRIVACY_URL("privacy_url"),
        PROTECT_MORE_DEVICE_TO_SHOWN("protect_more_device_to_shown"),
        PROVISION_ID("provision_id"),
        PURCHASE_JSON("purchase_json"),
        REFRESH_TOKEN("refresh_token"),
        REGISTRATION_DATE("registration_date"),
        SCHEDULE_EDITED("schedule_edited"),
        SCREEN_TIME_RULES("screen_time_rules"),
        SHOULD_SHOW_WHATS_NEW_CARD("should_show_whats_new_card"),
        SHOW_UPSELL_UPGRADE("show_upsell_upgrade"),
        SHP_CARD_CLICKED("shp_card_clicked"),
        SHP_COACH_MARK_ACTIVATED("shp_coach_mark_activated"),
        SHP_PROFILE_API_FETCH_TIME("shp_profile_api_fetch_time"),
        SHP_ROUTER_ID("shp_router_id"),
        SIGN_OUT_TRIGGER("sign_out_trigger"),
        SMB_APP_UPGRADED("smb_app_upgraded"),
        SMB_CARD_IDS("smb_card_ids"),
        /**
         * Holds command JSON as one text value, written and read whole, and empty when nothing is
         * stored.
         */
        SMB_COMMAND_JSON("smb_command_json"),
        SMB_NOTIFICATION_CLICKED_DIALOG_STATUS("smb_notification_clicked_dialog_status"),
        SMB_SUBSCRIPTION("smb_subscription"),
        SMS_ENABLED("sms_enabled"),
        SUBSCRIPTION_PLAN("subscription_plan"),
        TMO_CHECK_ELIGIBILITY_REQUIRED("tmo_check_eligibility_required"),
        TMO_CSID_ENROLMENT_ACTIVE("tmo_csid_enrolment_active"),
        TMO_CSID_ENROLMENT_DONE("tmo_csid_enrolment_done"),
        TMO_CSID_PROFILE_CREATED("tmo_csid_profile_created"),
        TMO_CSP_APP_KEY("tmo_csp_app_key"),
        TMO_CSP_APP_SECRET("tmo_csp_app_secret"),
        TMO_FEATURE_NAME("tmo_feature_name"),
        TMO_FEATURE_TYPE("tmo_feature_type"),
        TMO_PREMIUM_USER("tmo_premium_user"),
        TMO_SECONDARY_USER_MIGRATED("tmo_secondary_user_migrated"),
        TRIGGER_CHANNEL("trigger_channel"),
        UPSELL_CATALOG_FLOW("upsell_catalog_flow"),
        UPSELL_PROVISION_ID("upsell_provision_id"),
        USER_ACCEPTED_PRIVACY_DISCLOSURE("user_accepted_privacy_disclosure"),
        USER_LOGGED_IN("user_logged_in"),
        USER_ROLE("user_role"),
        VPN_PROTECT_SETTING_SELECTED_OPTION("vpn_protect_setting_selected_option"),
        VPN_SETUP_COMPLETE("vpn_setup_complete"),
        WHAT_NEW_BTM_SHEET_VISIBLE("what_new_btm_sheet_visible"),
        WIFI_AUTO_SCAN_SWITCH_STATUS("wifi_auto_scan_switch_status");

        /**
         * Fixed at construction. The preferences file is addressed by this text, so two constants
         * sharing it would overwrite each other's values.
         */
        private final String key;

        Config(String key) {
            this.key = key;
        }

        /**
         * Callers of the string-keyed methods and the listener key lists must use this text, for
         * example "user_logged_in", not the enum name.
         */
        @NonNull
        public String getKey() {
            return key;
        }
    }

    /**
     * Hears changes of the keys it names in {@link #getKeyListToMonitor()}, read once when it is
     * registered.
     */
    interface OnAppStateChangeListener {
        /**
         * Compared with each written key by List.contains, so entries must match the Config key
         * text exactly, case included; an empty list hears nothing.
         */
        @NonNull
        List<String> getKeyListToMonitor();

        /**
         * Runs synchronously on the thread that wrote, after the new value is in memory. It runs
         * for every write of the key, even one that stores the same value again.
         */
        void onKeyStateChanged(@NonNull String key);
    }

    /**
     * The Play install referrer as it was stored.
     */
    class GAReferrerDetail {
        /**
         * Set once in the constructor. An absent referrer shows as getGaInstallReferrer returning
         * null, not as a detail holding empty text.
         */
        private final String installReferrer;

        public GAReferrerDetail(@NonNull String installReferrer) {
            this.installReferrer = installReferrer;
        }

        @NonNull
        public String getInstallReferrer() {
            return installReferrer;
        }
    }

    /**
     * The implementation ignores a second registration of the same object, compared by identity,
     * so the key list from the first call stays in force.
     */
    void registerOnStateChangeListener(@NonNull OnAppStateChangeListener listener);

    /**
     * Removes by object identity, and the whole registration goes at once; a listener that was
     * never registered leaves nothing changed.
     */
    void unRegisterOnStateChangeListener(@NonNull OnAppStateChangeListener listener);

    /**
     * True only when the preferences file holds the key; a key a getter covers with a default,
     * such as PRIVACY_URL before any write, still reports false.
     */
    boolean isKeyPresentInStorage(@NonNull String key);

    /**
     * Accepts any key string, Config-backed or not, and notifies the listeners whose lists contain
     * exactly that string.
     */
    void setBoolean(@NonNull String key, boolean value);

    /**
     * Overwrites any earlier value under the key whatever its type, so a later typed int or
     * boolean read of the same key throws ClassCastException.
     */
    void setString(@NonNull String key, @NonNull String value);

    /** The text stored under any key, or defValue. */
    @NonNull
    String getString(@NonNull String key, @NonNull String defValue);

    /** The flag stored under any key, or defValue. */
    boolean getBoolean(@NonNull String key, boolean defValue);

    /** True while no activity of the app is started. */
    boolean isAppBackground();

    // Account, tokens and ids

    String getAccessToken();

    /**
     * getAccessToken returns the stored text afterwards and returns empty text before any write;
     * listeners on access_token hear each set.
     */
    void setAccessToken(String value);

    /**
     * A separate key from the access token, so a listener monitoring one token does not hear
     * writes of the other.
     */
    String getRefreshToken();

    String getAccountId();

    /**
     * Unlike the other ids, this one defaults to the text "0" when nothing is stored, so an
     * emptiness check does not detect an absent value.
     */
    String getAffId();

    String getGrid();

    String getProvisionId();

    String getUpsellProvisionId();

    void setUpsellProvisionId(String value);

    /**
     * Write-only on this interface; it is read back only through getString with activation_code.
     */
    void setActivationCode(String value);

    String getCspAppId();

    String getCspAppKey();

    String getCspAppSecret();

    String getCspClientId();

    void setCspClientId(String value);

    String getTmoCspAppKey();

    String getTmoCspAppSecret();

    String getEmail();

    String getEulaAcceptedDate();

    void setEulaAcceptedDate(String value);

    String getNextActionCode();

    /**
     * This and getFeaturesMetadata return raw stored text, empty when absent; the store does no
     * parsing.
     */
    String getPackageInfoJson();

    String getFeaturesMetadata();

    String getDeviceStatus();

    String userRole();

    /**
     * A stored value wins; otherwise the implementation returns the shipped PRIVACY_URL setting.
     */
    String getPrivacyURL();

    /**
     * Every boolean accessor here reads false for an absent key in the implementation.
     */
    boolean isUserLoggedIn();

    boolean isExistingUser();

    boolean isAuthenticationThroughAuth0();

    void setAuthenticationThroughAuth0(boolean value);

    String getSignOutTrigger();

    /**
     * Stored as a long: for example, 42L is saved by putLong. getString on registration_date then
     * throws ClassCastException.
     */
    void setRegistrationDate(long value);

    void setSubscriptionPlan(String value);

    /**
     * Read-only on this interface; only setBoolean with smb_subscription can change it through
     * AppStateManager.
     */
    boolean isSmbSubscription();

    /**
     * A boolean flag, false when absent, despite the plural name.
     */
    boolean getMultipleAccounts();

    // Phone number and partner

    String getOtpPhoneNumber();

    /**
     * A separate key from phone_number, which setPhoneNumber writes, so writing one leaves the
     * other as it was.
     */
    void setOtpPhoneNumber(String value);

    /**
     * Stored as an int and 0 when absent; after setDialingCode, a getString on dialing_code throws
     * ClassCastException.
     */
    int getDialingCode();

    void setDialingCode(int value);

    void setPhoneNumber(String value);

    void setPhoneNumberAdded(boolean value);

    void setSMSEnabled(boolean value);

    String getPartnerCustomerId();

    void setPartnerCustomerId(String value);

    /**
     * An int that reads 0 until setPartnerPackageId stores one, so a stored 0 and an absent value
     * look alike.
     */
    int getPartnerPackageId();

    void setPartnerPackageId(int value);

    boolean isPhoneNumberVerificationFlow();

    boolean getShowUpsellUpgrade();

    void setShowUpsellUpgrade(boolean value);

    boolean isUpsellCatalogFlow();

    /**
     * Raw JSON text, empty when absent; parsing it is left to callers.
     */
    String getPurchaseJSON();

    String getOldProductId();

    // Carrier (TMO)

    boolean isTMOPremiumUser();

    void setTMOPremiumUser(boolean value);

    boolean isTMOSecondaryUserMigrated();

    /**
     * No getter for this flag here; readers use getBoolean with tmo_check_eligibility_required.
     */
    void setTMOCheckEligibilityRequired(boolean value);

    boolean isTmoCsidEnrolmentActive();

    void setTmoCsidEnrolmentActive(boolean value);

    boolean isTmoCsidEnrolmentDone();

    void setTmoCsidEnrolmentDone(boolean value);

    /**
     * Write-only here as well, and read back only through getBoolean with
     * tmo_csid_profile_created.
     */
    void setTmoCsidProfileCreated(boolean value);

    String getTmoFeatureName();

    void setTmoFeatureName(String value);

    String getTmoFeatureType();

    void setTmoFeatureType(String value);

    // Onboarding, migration and upgrade

    boolean getOnBoardingStatus();

    /**
     * The migration flags and values are read-only on this interface and default to false or empty
     * text.
     */
    boolean isDataMigrationFlow();

    boolean isMigratedPaidUser();

    String getMigratedAccountId();

    String getMigratedUserSubscriptionDetailsForAnalytics();

    /**
     * Null when nothing is stored under ga_install_referrer; any stored text, even empty, comes
     * back wrapped in a detail. It can only be written through setString.
     */
    @Nullable
    GAReferrerDetail getGaInstallReferrer();

    /**
     * Read as a long and 0 when absent. With no typed setter here, a value written with setString
     * makes this read throw ClassCastException.
     */
    long getCurrentVersionCode();

    /**
     * Write-only, like setSmbAppUpgraded; both flags are read back with getBoolean on app_upgraded
     * and smb_app_upgraded.
     */
    void setAppUpgraded(boolean value);

    void setSmbAppUpgraded(boolean value);

    String getSmbCommandJson();

    /**
     * Replaces the whole stored command text in one write and then notifies monitors of
     * smb_command_json; nothing is merged with the earlier text.
     */
    void setSmbCommandJson(String value);

    /**
     * All card ids come back as one text value, empty when absent; splitting it is up to callers.
     */
    String getSmbCardIds();

    /**
     * An int status, 0 when absent; the store puts no limit on its range.
     */
    int getSmbNotificationClickedDialogStatus();

    void setSmbNotificationClickedDialogStatus(int value);

    boolean getShouldShowWhatsNewCard();

    boolean getExploreNewFeaturesCardSeen();

    void setWhatNewBtmSheetVisible(boolean value);

    void setCoachMarkSeen(boolean value);

    void setFirstTimeDashboardAfterLoginOrUpgrade(boolean value);

    /**
     * The split treatment is kept as text and replaced whole by each setNorthStarSplitTreatment.
     */
    String getNorthStarSplitTreatment();

    void setNorthStarSplitTreatment(String value);

    /**
     * Backed by plus_advance_plan_split_treatment; it reads empty text when absent, and there is
     * no setter on this interface.
     */
    String getMcafeePlusAdvancePlanSplitTreatment();

    void setTriggerChannel(String value);

    void setNavigatedToWebView(boolean value);

    // Scans, Wi-Fi, VPN and notifications

    boolean isFirstTimeVSMScanDone();

    boolean isFirstTimeWifiScanDone();

    /**
     * Backed by wifi_auto_scan_switch_status and false until setAutoWifiScanStatus stores true.
     */
    boolean getAutoWifiScanStatus();

    void setAutoWifiScanStatus(boolean value);

    /**
     * No setter here for vpn_setup_complete; it stays false until written through setBoolean.
     */
    boolean getVpnSetupComplete();

    /**
     * Stores the chosen option as text; no getter on this interface reads it back.
     */
    void setVpnProtectSettingSelectedOption(String value);

    boolean isNotificationCoachMarkVisible();

    /**
     * An int count, 0 when absent. The store has no increment, so callers read, add and write the
     * new total back.
     */
    int getNotificationPermissionDeniedCount();

    void setNotificationPermissionDeniedCount(int value);

    String getNotificationToDelete();

    /**
     * One text value; each set replaces the earlier one.
     */
    void setNotificationToDelete(String value);

    // Identity monitoring

    int getDwsThreatCount();

    /**
     * Stored with putInt; getDwsThreatCount returns 0 before the first set.
     */
    void setDwsThreatCount(int value);

    boolean isInitialScanPerformed();

    void setInitialScanPerformed(boolean value);

    boolean isPrimaryEmailOTPVerifiedDone();

    void setPrimaryEmailOTPVerifiedDone(boolean value);

    boolean isUserEnrolledForDWS();

    /**
     * Backed by the email_asset_limit key, which holds this boolean rather than a limit count.
     */
    boolean isAllEmailAssetLimitsReached();

    void setAllEmailAssetLimitsReached(boolean value);

    /**
     * Backed by asset_limit, a boolean flag despite the key's name.
     */
    boolean getAllAssetLimitsReached();

    void setAllAssetLimitsReached(boolean value);

    /**
     * An int that reads 0 before setNoOfSuccessfullyAddedAssets has stored a value.
     */
    int getNoOfSuccessfullyAddedAssets();

    void setNoOfSuccessfullyAddedAssets(int value);

    boolean isUserAcceptedPrivacyDisclosure();

    void setUserAcceptedPrivacyDisclosure(boolean value);

    /**
     * Each hide flag is its own boolean key and reads false until its own setter stores true;
     * setting one leaves the others unchanged.
     */
    boolean getHideIdentityBreachQuickActionCard();

    void setHideIdentityBreachQuickActionCard(boolean value);

    boolean getHideIdentityNewDataBreachQuickActionCard();

    void setHideIdentityNewDataBreachQuickActionCard(boolean value);

    boolean getHideOtherPersonalInfoBreachesQuickActionCard();

    void setHideOtherPersonalInfoBreachesQuickActionCard(boolean value);

    boolean getHideSecondaryEmailBreachesQuickActionCard();

    void setHideSecondaryEmailBreachesQuickActionCard(boolean value);

    boolean getHideYourInfoBreachedQuickActionCard();

    void setHideYourInfoBreachedQuickActionCard(boolean value);

    /**
     * Read-only here, like isPersonalDataCleanupScanRunning; both read false until written through
     * setBoolean.
     */
    boolean isPersonalDataCleanupSetupDone();

    boolean isPersonalDataCleanupScanRunning();

    /**
     * Status text, empty when absent; read-only on this interface.
     */
    String getCreditMonitoringStatus();

    // Financial transaction monitoring

    long getFtmAccountsAPIFetchTime();

    /**
     * Both fetch times are longs that read 0 when never written, so an unset time reads as the
     * earliest possible value.
     */
    long getFtmTransactionsAPIFetchTime();

    void setFtmAccountsAPIFetchTime(long value);

    void setFtmTransactionsAPIFetchTime(long value);

    /**
     * An int, 0 when absent.
     */
    int getFtmBankAccountsCount();

    void setFtmBankAccountsCount(int value);

    /**
     * Stored as plain text; any structure inside it is the caller's to encode and decode.
     */
    String getFtmBankProviderIcons();

    void setFtmBankProviderIcons(String value);

    // Home protection

    boolean isHomeProtectionOn();

    void setHomeProtectionOn(boolean value);

    boolean isHomeProtectionSetUpCompleted();

    void setHomeProtectionSetUpCompleted(boolean value);

    boolean isShpCardClicked();

    void setShpCardClicked(boolean value);

    boolean isShpCoachMarkActivated();

    void setShpCoachMarkActivated(boolean value);

    /**
     * A long, 0 until setShpProfileAPIFetchTime writes one.
     */
    long getShpProfileAPIFetchTime();

    void setShpProfileAPIFetchTime(long value);

    /**
     * Router id text, empty when absent; setShpRouterId replaces it whole.
     */
    String getShpRouterId();

    void setShpRouterId(String value);

    // Protect more devices and parental controls

    boolean isFirsttimeAddMoreDeviceDone();

    /**
     * Read-only here; it is backed by protect_more_device_to_shown and reads false when absent.
     */
    boolean isProtectMoreDeviceTOShown();

    boolean isParentalControlSetUpCompleted();

    boolean isChildFlow();

    /**
     * The child profile fields are separate text keys, each empty when absent; nothing here keeps
     * them consistent with one another.
     */
    String getChildName();

    String getChildDob();

    String getChildProfileColor();

    String getChildUserRefId();

    /**
     * Text, empty when absent; setChildPolicy replaces it whole.
     */
    String getChildPolicy();

    void setChildPolicy(String value);

    /**
     * All child user names come back as one text value, empty when absent.
     */
    String getChildUserNames();

    void setChildUserNames(String value);

    /**
     * Write-only here; read back with getBoolean on schedule_edited.
     */
    void setScheduleEdited(boolean value);

    /**
     * Write-only here; the text is replaced whole and read back only through getString on
     * screen_time_rules.
     */
    void setScreenTimeRules(String value);
}
