/*
 * Reads every value in two layers. A run-time string in the private preferences wins; otherwise
 * the bundled properties file's value is used; otherwise the caller's default. The typed readers
 * parse get's text and fall back on a default when parsing fails. Every writer goes through put,
 * which commits synchronously. Configuration items are keyed by their constant names, and the
 * plain accessors use fixed string keys in the same store. The subscription methods also write
 * StateManager policies and can notify licence observers through LicenseManagerDelegate.
 */
package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseManagerDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * The product configuration of the legacy modules. Each value starts from the settings file that
 * ships with the app (res/raw/ws_config.properties, one "KEY=value" a line); values set at run time
 * (by server replies, partner provisioning, screens) are kept in the "ws_config" preferences and
 * win over the file. The subscription the program stores here is what the licence checks read.
 */
public class ConfigManager {

    private static final String TAG = "ConfigManager";
    private static final String PREFS = "ws_config";

    /** Subscription types, as the callers compare them. */
    static final int SUBSCRIPTION_TRIAL = 1;
    static final int SUBSCRIPTION_FREE = 2;

    /**
     * Preference keys of the four subscription values that setSubscriptionInformation writes in
     * one commit. Like every value here, they are stored as text.
     */
    static final String SUBSCRIPTION_TYPE = "SUBSCRIPTION_TYPE";
    static final String SUBSCRIPTION_DAYS = "SUBSCRIPTION_DAYS";
    static final String SUBSCRIPTION_START = "SUBSCRIPTION_START_TIME";
    static final String SUBSCRIPTION_END = "SUBSCRIPTION_END_TIME";

    /** The configuration items; each is read under its own name. */
    public enum Configuration {
        /**
         * Each constant's name() is its key in both the file and the preferences. Renaming a
         * constant therefore makes it read a different key, and values stored under the old name
         * are no longer found.
         */
        ADD_LOGINPARAM_TO_SERVER_BUY_URL, ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL, AFFID_SKU_PAIR,
        AFFID_SKU_PAIR_TAB, ALLOW_TELCO, AMAZON_CAMPAIGN_DISCOUNT_PRICE, AMAZON_CAMPAIGN_END_DATE,
        AMAZON_CAMPAIGN_MONTHLY_PRICE, AMAZON_CAMPAIGN_START_DATE, AMAZON_CAMPAIGN_YEARLY_PRICE,
        BASIC_BRANDING_ID, COMMAND_SERVER_URL, CREATE_ASK_PIN, CREATE_PIN, CSP_APP_KEY, CSP_SHARED_KEY,
        DEFERRED_REGISTRATION_EXPIRE_DAY, DEVICE_TYPE_ID, DWS_OTP_TIME_LIMIT, DWS_RESEND_OTP_LIMIT,
        DWS_SETTINGS_STORE_API_RETRY_INTERVAL, EBIZ_REGWIZSKU_PHONE, EBIZ_REGWIZSKU_TAB,
        ENABLE_PURCHASE_AND_PROMOTION_CONTROLS, ENC_KEY, ENC_KEY_ID, EULA_REMINDER_NOTIFICATION_INTERVAL,
        FORCE_LANG_AND_BRANDING, FORCE_REGISTRATION, FORCE_SUB_KEY_DURING_ACTIVATION, FORGOT_PIN,
        ISPCAPI_BASE2_URL, IS_FREE_UNLIMITED_PRODUCT, MEDIA_UPLOAD_SPACE_LIMIT, MSS_DISPLAY_ENUM,
        MSS_FREE_ENUM, MSS_PAID_ENUM, MSS_TRIAL_ENUM, MSS_UNREGISTERED_ENUM, ODT_ALLOWED, ODT_ASP_ID,
        ODT_DEFAULT_CURRENCY, ODT_PAYMENT_URL, ODT_RENEWAL_BANNER_CHECK_DAY, ODT_SP_DEFAULT_PRODUCT_ID,
        ODT_TABLET_DEFAULT_PRODUCT_ID, ORIGIN_COUNTRY, PAYMENT_ENABLED, PAYMENT_TYPE, PREMIUM_BRANDING_ID,
        RELEASE_ID, REQUIRE_SMS_CONSENT, SCHEDULE_SQ_COMMAND, SEND_TACTIVATE_OVER_SMS, SERVER_BUY_URL,
        SERVER_LOGIN_URL, SHOW_BUY_NOW_PAGE_IN_BROWSER, SHOW_DISCOUNT_PERCENTAGE_LOWER_CUTOFF,
        SHOW_PHONE_NUMBER_EDIT, SHOW_PIN_CREATION_CONFIRMATION_POPUP, SUBSCRIPTION_EXPIRY_HRS,
        SUB_KEY_ENABLED, TEMP_PIN_VALIDITY_PERIOD, UPTRADE_PAGE_URL, UPTRADE_SUPPORTED, USE_TOOLBAR_IMAGE,
        VENDOR_ID
    }

    /**
     * Read and replaced only inside the synchronized getInstance, so creation happens under the
     * class lock.
     */
    private static ConfigManager sInstance;

    private final Context mContext;
    private final Properties mDefaults = new Properties();
    private final SharedPreferences mPrefs;

    public static synchronized ConfigManager getInstance(Context context) {
        // A caller with a different application context gets a fresh instance, which reloads the
        // file. With the single application context of a normal process, the instance is built
        // once.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new ConfigManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private ConfigManager(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Properties.load reads the stream as ISO 8859-1, one key=value per line, with # lines as
        // comments. A missing resource (Resources.NotFoundException is a RuntimeException) or a
        // read error is only logged. mDefaults then keeps whatever was loaded before the failure,
        // and reads fall to run-time values or the caller's default.
        try (InputStream in = context.getResources().openRawResource(R.raw.ws_config)) {
            mDefaults.load(in);
        } catch (IOException | RuntimeException e) {
            Tracer.e(TAG, "Could not read the configuration file", e);
        }
    }

    // ---- generic values -------------------------------------------------------------------

    /** A value by key: the one set at run time, else the settings file's, else defValue. */
    String get(String key, String defValue) {
        // Putting null removes a preference rather than storing it, so null here means there is no
        // run-time value. Example: file X=5 with run-time X="7" reads "7"; after put("X", null) it
        // reads "5".
        String v = mPrefs.getString(key, null);
        return v != null ? v : mDefaults.getProperty(key, defValue);
    }

    void put(String key, String value) {
        // commit writes to disk before returning, so the value is persisted once put returns, at
        // the cost of blocking the calling thread.
        mPrefs.edit().putString(key, value).commit();
    }

    private boolean getBool(String key) {
        // A missing key reads "false". After trimming, only "true" in any case or exactly "1"
        // count as true. For example, " True " gives true, while "yes" or "2" give false.
        String v = get(key, "false").trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    private int getInt(String key, int defValue) {
        try {
            // Text that isn't a decimal int, including a value past int range such as
            // "3000000000", gives defValue instead of an exception; surrounding spaces are trimmed
            // first.
            return Integer.parseInt(get(key, String.valueOf(defValue)).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private long getLong(String key, long defValue) {
        try {
            // Same fallback as getInt, over the long range.
            return Long.parseLong(get(key, String.valueOf(defValue)).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Public entry to the two-layer lookup for keys that have no Configuration item.
     */
    public String getString(String key, String defValue) {
        return get(key, defValue);
    }

    public void setString(String key, String value) {
        put(key, value);
    }

    public String getStringConfig(Configuration config) {
        // An item absent from both layers reads as "", never null.
        return get(config.name(), "");
    }

    public boolean getBooleanConfig(Configuration config) {
        return getBool(config.name());
    }

    public int getIntegerConfig(Configuration config) {
        // Unset or non-numeric items read 0; getLongConfig gives 0L the same way.
        return getInt(config.name(), 0);
    }

    public long getLongConfig(Configuration config) {
        return getLong(config.name(), 0L);
    }

    public void setIntegerConfig(Configuration config, int value) {
        // Stored as decimal text, the form getInt and getLong parse back.
        put(config.name(), String.valueOf(value));
    }

    public void setLongConfig(Configuration config, long value) {
        put(config.name(), String.valueOf(value));
    }

    /** The item as a name/value pair. */
    public NameValue getConfig(Configuration config) throws UseConfigSpecificMethod {
        return new NameValue(config.name(), getStringConfig(config));
    }

    /**
     * Sets an item from text. Items that the settings file holds as numbers or booleans only take
     * text of that kind; anything else must go through the typed setter.
     */
    public void setConfig(Configuration config, String value) throws UseConfigSpecificMethod {
        // Only the file's value decides the check; a run-time value of another kind plays no part.
        // Items absent from the file accept any text.
        String current = mDefaults.getProperty(config.name());
        if (current != null && value != null) {
            String c = current.trim();
            // "30" or "-2" counts as numeric, but "+3" or "3.5" doesn't, so an item whose file
            // value is like those accepts any text.
            boolean numeric = c.matches("-?\\d+");
            boolean bool = "true".equalsIgnoreCase(c) || "false".equalsIgnoreCase(c);
            // Example: file value "30" rejects "abc" and "3.5" but accepts " 12 ", which is
            // trimmed only for the check and stored as given. File value "false" rejects "1",
            // although getBool would read "1" as true.
            if ((numeric && !value.trim().matches("-?\\d+"))
                    || (bool && !"true".equalsIgnoreCase(value.trim()) && !"false".equalsIgnoreCase(value.trim()))) {
                throw new UseConfigSpecificMethod(config.name() + " does not take \"" + value + "\"");
            }
        }
        // A null value skips the checks and, through put, removes the run-time value, so the
        // file's value shows again.
        put(config.name(), value);
    }

    /** The affiliate id: the part of an "affid:sku" pair before the colon. */
    public String getAffId(Configuration pair) {
        String value = getStringConfig(pair);
        // Example: "abc:def" gives "abc", and "a:b:c" gives "a". A value with no colon comes back
        // whole, and an unset item gives "".
        int colon = value.indexOf(':');
        return colon >= 0 ? value.substring(0, colon) : value;
    }

    // ---- the subscription the licence checks read -----------------------------------------

    /**
     * Stores the subscription the program got (from the server, partner provisioning or the
     * deferred registration), and the type it replaces (StateManager's previous and current
     * subscription); with notify, the licence observers are told.
     */
    public void setSubscriptionInformation(int type, int days, long endTimeMillis, long startTimeMillis,
            boolean notify) {
        StateManager state = StateManager.getInstance(mContext);
        // getCurrentSubscription is called before CurrentSubscription is set, so
        // PreviousSubscription receives what it returned before this call.
        state.setIntPolicy("PreviousSubscription", state.getCurrentSubscription());
        state.setIntPolicy("CurrentSubscription", type);
        // All four values go through one editor and one commit, so the preferences hold either the
        // old set or the new one, never a mix.
        mPrefs.edit().putString(SUBSCRIPTION_TYPE, String.valueOf(type))
                .putString(SUBSCRIPTION_DAYS, String.valueOf(days))
                .putString(SUBSCRIPTION_END, String.valueOf(endTimeMillis))
                .putString(SUBSCRIPTION_START, String.valueOf(startTimeMillis)).commit();
        if (notify) {
            // Observers are told only after the commit, so anything reading these preferences
            // during the notification sees the new values.
            new LicenseManagerDelegate(mContext).notifyLicenseChanged();
        }
    }

    /**
     * A server reply's licence: licenceType is its type as text, endTimeMillis its end on the
     * server's clock and serverTimeMillis the server's time now.
     */
    public void handleServerSubscriptionInformation(String licenseType, long endTimeMillis, long serverTimeMillis,
            boolean notify) {
        int type;
        try {
            // Catching RuntimeException covers both a non-number (NumberFormatException) and a
            // null licenseType (NullPointerException from trim). In either case nothing is stored
            // and no notification goes out.
            type = Integer.parseInt(licenseType.trim());
        } catch (RuntimeException e) {
            Tracer.e(TAG, "Bad licence type " + licenseType);
            return;
        }
        // Only the difference between the server's two times is used, so an offset between the
        // server and device clocks doesn't move the end: remaining is re-based on the device's own
        // now.
        long remaining = endTimeMillis - serverTimeMillis;
        long now = System.currentTimeMillis();
        // Whole days, truncated: 3 days and 5 hours remaining gives 3. Less than a day remaining,
        // or a negative remainder after the end has passed, gives 0, while the stored end time
        // still holds the exact, possibly past, moment.
        int days = (int) Math.max(0, remaining / (24L * 60 * 60 * 1000));
        setSubscriptionInformation(type, days, now + remaining, now, notify);
    }

    public boolean isFree() {
        // Asks a new LicenseManagerDelegate for the type on each call instead of reading
        // SUBSCRIPTION_TYPE here; isTrial does the same against SUBSCRIPTION_TRIAL.
        return new LicenseManagerDelegate(mContext).getSubscriptionType() == SUBSCRIPTION_FREE;
    }

    public boolean isTrial() {
        return new LicenseManagerDelegate(mContext).getSubscriptionType() == SUBSCRIPTION_TRIAL;
    }

    // ---- product and partner values -------------------------------------------------------

    public String getMDN() {
        // Keys like this one have no Configuration item, so only the file or the matching setter
        // supplies them; unset reads "".
        return get("MDN", "");
    }

    public void setMDN(String mdn) {
        put("MDN", mdn);
    }

    public String getTMOCustomerId() {
        return get("TMO_CUSTOMER_ID", "");
    }

    public void setTMOCustomerId(String id) {
        put("TMO_CUSTOMER_ID", id);
    }

    public String getFeatureType() {
        return get("FEATURE_TYPE", "");
    }

    public void setFeatureType(String featureType) {
        put("FEATURE_TYPE", featureType);
    }

    public void setBrandingId(String brandingId) {
        put("BRANDING_ID", brandingId);
    }

    public boolean isUpsellEnabled() {
        // The upsell flags all go through getBool, so an unset flag is false, and their setters
        // store "true" or "false".
        return getBool("UPSELL_ENABLED");
    }

    public boolean getUpsellEligibleStatus() {
        return getBool("UPSELL_ELIGIBLE");
    }

    public void setUpsellEligibleStatus(boolean eligible) {
        put("UPSELL_ELIGIBLE", String.valueOf(eligible));
    }

    public boolean getUpsellFeatureAvailability() {
        return getBool("UPSELL_FEATURE_AVAILABLE");
    }

    public void setUpsellFeatureAvailability(boolean available) {
        put("UPSELL_FEATURE_AVAILABLE", String.valueOf(available));
    }

    public boolean getUpsellLaterStatus() {
        return getBool("UPSELL_LATER");
    }

    public void setUpsellLaterStatus(boolean later) {
        put("UPSELL_LATER", String.valueOf(later));
    }

    public boolean getUpsellUpgradationStatus() {
        return getBool("UPSELL_UPGRADED");
    }

    public void setUpsellUpgradationStatus(boolean upgraded) {
        put("UPSELL_UPGRADED", String.valueOf(upgraded));
    }

    public void setUpgradeSchedulerFlag(boolean on) {
        put("UPGRADE_SCHEDULER", String.valueOf(on));
    }

    public void setAccountServiceFailureStatus(boolean failed) {
        put("ACCOUNT_SERVICE_FAILURE", String.valueOf(failed));
    }

    public boolean isCatalogVisited() {
        return getBool("CATALOG_VISITED");
    }

    public void setCatalogVisited(boolean visited) {
        put("CATALOG_VISITED", String.valueOf(visited));
    }

    public String getCatalogData() {
        return get("CATALOG_DATA", "");
    }

    public void setCatalogData(String json) {
        put("CATALOG_DATA", json);
    }

    public boolean isMDNSwitchFeatureAvailable() {
        return getBool("MDN_SWITCH_FEATURE");
    }

    /** Whether the scheduled partner eligibility sync is on. */
    public boolean isSychON() {
        return getBool("SYNC_ON");
    }

    public String getSourceValue() {
        return get("SOURCE", "");
    }

    public String getEulaVersion() {
        return get("EULA_VERSION", "");
    }

    public String getDeviceTypeID() {
        return getStringConfig(Configuration.DEVICE_TYPE_ID);
    }

    public int getOOBERetryCount() {
        // Unset or non-numeric gives 0.
        return getInt("OOBE_RETRY_COUNT", 0);
    }

    public String getSFIntegrationKey() {
        return get("SF_INTEGRATION_KEY", "");
    }

    public int getDwsMonitorEmailCount() {
        // Unset or non-numeric gives 0.
        return getInt("DWS_MONITOR_EMAIL_COUNT", 0);
    }

    public boolean isCoachMarkEnabled() {
        return getBool("COACH_MARK_ENABLED");
    }

    public boolean isGPReferrerFlow() {
        return getBool("GP_REFERRER_FLOW");
    }

    /** Applies what a Google Play referrer install gets: the feature display of that flow. */
    public void setGpReferrerSettings() {
        // With no GP_REFERRER_DISPLAY_ENUM in either layer, the current MSS_DISPLAY_ENUM is
        // written back as a run-time value. From then on, a changed file value for that item no
        // longer shows.
        put(Configuration.MSS_DISPLAY_ENUM.name(), get("GP_REFERRER_DISPLAY_ENUM", getStringConfig(Configuration.MSS_DISPLAY_ENUM)));
    }

    public void setClientSeqNumber(int seq) {
        put("CLIENT_SEQ_NUMBER", String.valueOf(seq));
    }

    public void setServerSeqNumber(int seq) {
        put("SERVER_SEQ_NUMBER", String.valueOf(seq));
    }

    // ---- registration and screens ----------------------------------------------------------

    public boolean isSilentActivationEnabled() {
        return getBool("SILENT_ACTIVATION");
    }

    public boolean isOldDeviceAdministrator() {
        return getBool("OLD_DEVICE_ADMINISTRATOR");
    }

    public boolean displayPhoneNo() {
        return getBool("DISPLAY_PHONE_NO");
    }

    public boolean isGeneralSmsAllowed() {
        return getBool("GENERAL_SMS_ALLOWED");
    }

    public boolean isFormatPhoneNumber() {
        return getBool("FORMAT_PHONE_NUMBER");
    }

    public boolean doPhoneVerification() {
        return getBool("PHONE_VERIFICATION");
    }

    /** Whether the PIN creation fields show: the PIN item's value, unless a reply asked again. */
    public boolean displayPINCreationFields() {
        // Either flag being true shows the fields, so setPINCreationQuestion(false) can't hide
        // them while CREATE_PIN is true.
        return getBool("PIN_CREATION_QUESTION") || getBooleanConfig(Configuration.CREATE_PIN);
    }

    public void setPINCreationQuestion(boolean ask) {
        put("PIN_CREATION_QUESTION", String.valueOf(ask));
    }

    public boolean shouldShowBuyNowInBrowser() {
        return getBooleanConfig(Configuration.SHOW_BUY_NOW_PAGE_IN_BROWSER);
    }

    public boolean shouldShowMLSQuickTour() {
        return getBool("MLS_QUICK_TOUR");
    }

    public boolean showPriceInfoOnUpsell() {
        return getBool("PRICE_INFO_ON_UPSELL");
    }

    /** Whether premium marks show at the given place (a bit of FREEMIUM_FEATURES: 1 lists, 2 upsell). */
    public boolean showFreemiumFeature(int place) {
        // Example: FREEMIUM_FEATURES 3 shows both places, and 2 shows only place 2. Place 0, or an
        // unset or non-numeric value, always gives false.
        return (getInt("FREEMIUM_FEATURES", 0) & place) != 0;
    }

    /** The language of the app's own strings, as "en-us". */
    public String getLocaleFromStringtable() {
        // getLocales() needs API level 24; its first entry is the resources' top-priority locale.
        Locale locale = mContext.getResources().getConfiguration().getLocales().get(0);
        String country = locale.getCountry();
        // Lower-casing under Locale.US keeps the result independent of the device language.
        // Language en with country US gives "en-us", and a locale without a country gives just the
        // language, such as "en".
        return (TextUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "-" + country)
                .toLowerCase(Locale.US);
    }

    public String getAppLocale() {
        // This is the process's default locale in Locale.toString form, with an underscore and the
        // original case, such as "en_US". It is not the resources' locale that
        // getLocaleFromStringtable reads.
        return Locale.getDefault().toString();
    }

    // ---- service addresses (the settings file points them at the app's cloud) ---------------

    public String getBaseUrlDeviceCom() {
        // Service addresses come only from a run-time value or the file. An unset one reads as ""
        // rather than null, so a caller building a request from it gets an empty base.
        return get("BASE_URL_DEVICE_COM", "");
    }

    public String getBaseUrlTmoPhp() {
        return get("BASE_URL_TMO_PHP", "");
    }

    public String getRequestOTPURL() {
        return get("REQUEST_OTP_URL", "");
    }

    public String getVerifyOTPURL() {
        return get("VERIFY_OTP_URL", "");
    }

    public String getCheckEligibilityURL() {
        return get("CHECK_ELIGIBILITY_URL", "");
    }

    public String getCatalogDataURL() {
        return get("CATALOG_DATA_URL", "");
    }

    public String getAddRemoveServiceURL() {
        return get("ADD_REMOVE_SERVICE_URL", "");
    }
}
