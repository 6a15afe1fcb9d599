/*
 * Keeps the app's persisted state as name/value strings in DBAdapter's table, plus one integer
 * kept in the default shared preferences. Each typed getter reads the string for a fixed row name
 * and parses it, falling back to a per-getter default when the row is missing or unparsable; each
 * setter turns its value into text and overwrites the row. getInstance builds one instance per
 * application context, creating the install key in private preferences before it replaces the
 * static adapter. The encrypted string overloads use that key through AESEncryption's CBC and
 * Base64 helpers, and key() creates the key on demand if no instance has done so yet.
 */
package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Base64;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.encryption.AESEncryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/**
 * The app's persisted state ("policies"): named values in the policy database, shared by every
 * StateManager subclass (RegPolicyManager, PolicyManager, IPStateManager, ...). Values asked for
 * as encrypted are kept AES-encrypted under a key made once per install.
 */
public class StateManager {

    private static final String TAG = "StateManager";
    /**
     * The install key sits in its own private preferences file, not in the policy table whose
     * values it encrypts; the entry holds the Base64 text of 32 random bytes.
     */
    private static final String KEY_PREFS = "ws_state";
    private static final String KEY_NAME = "policy_key";

    /**
     * Static, so every instance and subclass reads and writes the same adapter; getInstance
     * replaces it whenever it builds a new instance, and db() creates it only while it is still
     * null.
     */
    protected static DBAdapter db;
    /**
     * Rebuilt only when getInstance is called with a different application context object than the
     * cached one.
     */
    private static StateManager sInstance;
    /**
     * The cached install key; it is static, so after one preferences read every instance in the
     * process encrypts and decrypts with the same text.
     */
    private static String sKey;

    /**
     * Public and assignable; every preference, database and resource access below depends on it
     * being non-null.
     */
    public Context mContext;

    /**
     * Leaves mContext null; an instance made this way needs setContext before use, unlike one from
     * getInstance.
     */
    public StateManager() {
    }

    public static synchronized StateManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Application contexts are compared by reference, so calls from different activities of
        // one app return the same instance.
        if (sInstance == null || sInstance.mContext != app) {
            StateManager instance = new StateManager();
            instance.mContext = app;
            // The key exists before db is replaced and before sInstance is published; because the
            // method is synchronized on the class, another getInstance caller cannot receive the
            // instance half built.
            instance.generateKey();
            // Assigning the static field also moves instances created earlier, which have no
            // adapter of their own, onto this new adapter.
            db = new DBAdapter(app);
            sInstance = instance;
        }
        return sInstance;
    }

    public void setContext(Context context) {
        // Only the context changes: the cached key and the static adapter stay as they were.
        mContext = context;
    }

    /** Makes this install's policy key if there is none yet. */
    public synchronized void generateKey() {
        SharedPreferences prefs = mContext.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        String key = prefs.getString(KEY_NAME, null);
        // A stored key is reused so values written before a process restart still decrypt;
        // otherwise 32 SecureRandom bytes become a 44-character Base64 string (NO_WRAP adds no
        // line breaks), and commit writes it synchronously before sKey is set.
        if (key == null) {
            byte[] raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            key = Base64.encodeToString(raw, Base64.NO_WRAP);
            prefs.edit().putString(KEY_NAME, key).commit();
        }
        sKey = key;
    }

    private DBAdapter db() {
        // Null only if no getInstance call has run in this process; the adapter is then built from
        // this instance's mContext.
        if (db == null) {
            db = new DBAdapter(mContext);
        }
        return db;
    }

    // ---- typed policies ---------------------------------------------------------------------

    public String getStringPolicy(String name, String defValue) {
        // Only a missing row or a stored null gives defValue; an empty string is a value and is
        // returned as is.
        String v = db().getValue(name);
        return v != null ? v : defValue;
    }

    public void setStringPolicy(String name, String value) {
        // Overwrites any earlier value under the same name, whether it was written plain or
        // encrypted.
        db().setValue(name, value);
    }

    public String getStringPolicy(String name, String defValue, boolean encrypted) {
        String v = getStringPolicy(name, null);
        // An absent row gives defValue without touching the key; with encrypted false the stored
        // text comes back unchanged.
        if (v == null || !encrypted) {
            return v != null ? v : defValue;
        }
        try {
            // Base64-decodes and decrypts with the install key, then reads the bytes as UTF-8; a
            // GeneralSecurityException or an IllegalArgumentException, such as text that is not
            // valid Base64, is logged and turns into defValue.
            return new String(AESEncryption.CBCBase64DecodeAndDecrypt(v, key()), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Tracer.e(TAG, "Could not read policy " + name, e);
            return defValue;
        }
    }

    public void setStringPolicy(String name, String value, boolean encrypted) {
        // Plain writes and null both skip encryption; a stored null reads back as absent, so the
        // encrypted getter returns defValue for it.
        if (!encrypted || value == null) {
            setStringPolicy(name, value);
            return;
        }
        try {
            // The UTF-8 bytes are encrypted and stored as Base64 text; if encryption throws, the
            // error is only logged and whatever the row held before is left in place.
            setStringPolicy(name, AESEncryption.CBCEncryptAndBase64Encode(value.getBytes(StandardCharsets.UTF_8), key()));
        } catch (GeneralSecurityException e) {
            Tracer.e(TAG, "Could not store policy " + name, e);
        }
    }

    private String key() {
        // After generateKey, sKey holds either the stored key or a newly made one, so the value
        // returned here is not null.
        if (sKey == null) {
            generateKey();
        }
        return sKey;
    }

    public boolean getBooleanPolicy(String name, boolean defValue) {
        String v = getStringPolicy(name, null);
        // Boolean.parseBoolean is true only for "true" in any letter case; other stored text such
        // as "1" or "yes" reads as false, not as defValue.
        return v != null ? Boolean.parseBoolean(v) : defValue;
    }

    public void setBooleanPolicy(String name, boolean value) {
        // String.valueOf writes "true" or "false", which getBooleanPolicy reads back exactly.
        setStringPolicy(name, String.valueOf(value));
    }

    public int getIntPolicy(String name, int defValue) {
        try {
            String v = getStringPolicy(name, null);
            // A row "42" gives 42; text that is not a decimal int, such as "abc", "4.2" or
            // "3000000000", throws NumberFormatException and yields defValue.
            return v != null ? Integer.parseInt(v) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void setIntPolicy(String name, int value) {
        setStringPolicy(name, String.valueOf(value));
    }

    public long getLongPolicy(String name, long defValue) {
        try {
            String v = getStringPolicy(name, null);
            // The same rule for longs: "1500" gives 1500, and anything Long.parseLong rejects
            // gives defValue.
            return v != null ? Long.parseLong(v) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void setLongPolicy(String name, long value) {
        setStringPolicy(name, String.valueOf(value));
    }

    // ---- named state --------------------------------------------------------------------------

    public boolean isActivated() {
        return getBooleanPolicy("IsActivated", false);
    }

    public void setActivated(boolean activated) {
        setBooleanPolicy("IsActivated", activated);
    }

    public String getAppName() {
        // The default label is loaded from the package manager on every call, even when an AppName
        // row exists.
        return getStringPolicy("AppName", mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
    }

    public String getEncryptedProductKey() {
        return getStringPolicy("EncryptedProductKey", "");
    }

    public void setEncryptedProductKey(String key) {
        setStringPolicy("EncryptedProductKey", key);
    }

    public String getProvisioningId() {
        return getStringPolicy("ProvisioningId", "");
    }

    public void setProvisioningId(String id) {
        setStringPolicy("ProvisioningId", id);
    }

    public boolean isTablet() {
        // Keeps only the size bits of screenLayout; the size constants rise from SMALL through
        // NORMAL and LARGE to XLARGE, so LARGE and XLARGE count as a tablet.
        int size = mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public int getOOBEFlags(int defValue) {
        // The flags travel as one decimal int, so flags 0x5 are stored as "5"; a missing or
        // unparsable row gives defValue.
        return getIntPolicy("OOBEFlags", defValue);
    }

    public void setOOBEFlags(int flags) {
        setIntPolicy("OOBEFlags", flags);
    }

    /** The server's clock: this device's time moved by the offset last learnt from the server. */
    public long getCurrentTimeFromServer() {
        // With a stored offset of 5000 and a device time of 1000000 this returns 1005000; with no
        // row the offset is 0 and the device time is returned.
        return System.currentTimeMillis() + getLongPolicy("ServerTimeOffset", 0L);
    }

    /** Milliseconds until the stored subscription expiry, by the server's clock if asked. */
    public long subscriptionRemainingTime(boolean serverTime) {
        long now = serverTime ? getCurrentTimeFromServer() : System.currentTimeMillis();
        // With expiry 1500000 and now 1000000 the result is 500000; it goes negative once expired,
        // and with no stored expiry it is simply minus now.
        return getLongPolicy("SubscriptionExpiryTime", 0L) - now;
    }

    /** Sets when the subscription ends: expireIn milliseconds after currentTime. */
    public void endSubSubscriptionIn(long currentTime, long expireIn) {
        // currentTime 1000000 and expireIn 500000 store 1500000, the value
        // subscriptionRemainingTime measures against.
        setLongPolicy("SubscriptionExpiryTime", currentTime + expireIn);
    }

    /** The buddies' numbers (or names), comma separated; the unverified ones only if asked. */
    public String getBuddyNumersAsString(boolean verified, boolean unverified) {
        return buddies("BuddyNumbers", verified, unverified);
    }

    public String getBuddyNamesAsString(boolean verified, boolean unverified) {
        return buddies("BuddyNames", verified, unverified);
    }

    private String buddies(String key, boolean verified, boolean unverified) {
        StringBuilder sb = new StringBuilder();
        if (verified) {
            sb.append(getStringPolicy(key, ""));
        }
        // Unverified entries live under the key plus "Unverified", for example
        // BuddyNumbersUnverified, and are read only when asked for.
        String pending = unverified ? getStringPolicy(key + "Unverified", "") : "";
        // The comma goes in only when both parts are non-empty: "a,b" and "c" give "a,b,c", while
        // an empty verified part and "c" give just "c".
        if (sb.length() > 0 && pending.length() > 0) {
            sb.append(',');
        }
        return sb.append(pending).toString();
    }

    /** On a tablet the activation number is the account e-mail: it becomes the user e-mail. */
    public void setEmailUsername() {
        // Copies the ActivationNumber row into UserEmail whatever the device type; an empty
        // activation number stores an empty email.
        setUserEmail(getActivationNumber());
    }

    public void incrementBootCountForEULAReminderNotification() {
        // A missing or unparsable count reads as 0, so the first call stores 1 and each later one
        // adds 1.
        setIntPolicy("EULAReminderBootCount", getBootCountForEULAReminderNotification() + 1);
    }

    public void incrementDWSEmailCount() {
        // The same counting as above, on the DWSEmailCount row read by getDWSEmailCount.
        setIntPolicy("DWSEmailCount", getDWSEmailCount() + 1);
    }

    public void setDWSActivationCompleted() {
        setBooleanPolicy("DWSActivationCompleted", true);
    }

    /** Records when the licence last changed. */
    public void reportEventLicenseChanged() {
        // Uses the device clock in milliseconds; the server offset of getCurrentTimeFromServer is
        // not applied.
        setLongPolicy("LicenseChangedTime", System.currentTimeMillis());
    }

    /** Clears the subscription reminders already shown, so those of a new subscription show. */
    public void resetReminders() {
        setIntPolicy("SubscriptionRemindersShown", 0);
        // Both rows are overwritten with 0 rather than deleted, so readers get 0 whatever their
        // own default.
        setLongPolicy("LastSubscriptionReminder", 0L);
    }

    public String getActivationCode() {
        return getStringPolicy("ActivationCode", "");
    }

    public void setActivationCode(String value) {
        setStringPolicy("ActivationCode", value);
    }

    public boolean getAdminSelected() {
        return getBooleanPolicy("AdminSelected", false);
    }

    public String getAffiliateId() {
        return getStringPolicy("AffiliateId", "");
    }

    public String getCachedEncryptedProductKey() {
        return getStringPolicy("CachedEncryptedProductKey", "");
    }

    public void setCachedEncryptedProductKey(String value) {
        setStringPolicy("CachedEncryptedProductKey", value);
    }

    /** The identity-protection (CSID) registration state: 0 not registered, 1 in progress, 2 done. */
    public int getCSIDRegistrationState() {
        // Kept in the default SharedPreferences, not the policy table, so it bypasses db() and is
        // not among the values stored there.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(mContext).getInt("CsidIsRegistered", 0);
    }

    public void setCSIDRegistrationStatus(int status) {
        // commit writes the change before returning.
        android.preference.PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("CsidIsRegistered", status).commit();
    }

    public long getEulaAcceptTime() {
        return getLongPolicy("EulaAcceptTime", 0L);
    }

    public void setEulaAcceptTime(long value) {
        setLongPolicy("EulaAcceptTime", value);
    }

    public boolean getFirstScanDone() {
        return getBooleanPolicy("FirstScanDone", false);
    }

    public void setFirstScanDone(boolean value) {
        setBooleanPolicy("FirstScanDone", value);
    }

    public boolean getFullScanCompletelyDone() {
        return getBooleanPolicy("FullScanCompletelyDone", false);
    }

    public void setFullScanCompletelyDone(boolean value) {
        setBooleanPolicy("FullScanCompletelyDone", value);
    }

    public String getGlobalProvisionId() {
        return getStringPolicy("GlobalProvisionId", "");
    }

    public long getLastScanDate() {
        return getLongPolicy("LastScanDate", 0L);
    }

    public void setLastScanDate(long value) {
        setLongPolicy("LastScanDate", value);
    }

    public boolean getMainScreenVSMPermissionDialogStatus() {
        return getBooleanPolicy("MainScreenVSMPermissionDialogShown", false);
    }

    public String getMcAfeeAccountEmail() {
        return getStringPolicy("AccountEmail", "");
    }

    public void setMcAfeeAccountEmail(String value) {
        setStringPolicy("AccountEmail", value);
    }

    public int getNumberOfClicks() {
        // The default here is 5, not 0 as for most int policies, so a device with no row reports
        // 5.
        return getIntPolicy("NumberOfClicks", 5);
    }

    public String getPhoneEmail() {
        return getStringPolicy("PhoneEmail", "");
    }

    public void setPhoneEmail(String value) {
        setStringPolicy("PhoneEmail", value);
    }

    public long getQuickScanStartTime() {
        return getLongPolicy("QuickScanStartTime", 0L);
    }

    public void setQuickScanStartTime(long value) {
        setLongPolicy("QuickScanStartTime", value);
    }

    public boolean getUserActionOnFileScanSetting() {
        return getBooleanPolicy("UserActionOnFileScan", false);
    }

    public boolean getWiFiProtectionOn() {
        return getBooleanPolicy("WiFiProtectionOn", false);
    }

    public int getBootCountForEULAReminderNotification() {
        return getIntPolicy("EULAReminderBootCount", 0);
    }

    public boolean isAPInitialScanEnable() {
        return getBooleanPolicy("APInitialScanEnable", false);
    }

    public void setAPInitialScanEnable(boolean value) {
        setBooleanPolicy("APInitialScanEnable", value);
    }

    public boolean isDebugLoggingEnabled() {
        return getBooleanPolicy("DebugLoggingEnabled", false);
    }

    public boolean isDummyMcAfeeAccount() {
        return getBooleanPolicy("DummyAccount", false);
    }

    public void setIsDummyMcAfeeAccount(boolean value) {
        setBooleanPolicy("DummyAccount", value);
    }

    public boolean isEnableDiscountOffer() {
        return getBooleanPolicy("EnableDiscountOffer", false);
    }

    public boolean isRegistratonSkipped() {
        return getBooleanPolicy("RegistrationSkipped", false);
    }

    public void setRegistrationSkipped(boolean value) {
        setBooleanPolicy("RegistrationSkipped", value);
    }

    public boolean isRestorePurchaseFlow() {
        return getBooleanPolicy("RestorePurchaseFlow", false);
    }

    public void setRestorePurchaseFlow(boolean value) {
        setBooleanPolicy("RestorePurchaseFlow", value);
    }

    public long getEULANotAcceptedTime() {
        return getLongPolicy("EULANotAcceptedTime", 0L);
    }

    public void setEULANotAcceptedTime(long value) {
        setLongPolicy("EULANotAcceptedTime", value);
    }

    public boolean isEligible() {
        return getBooleanPolicy("Eligible", false);
    }

    public void setEligible(boolean value) {
        setBooleanPolicy("Eligible", value);
    }

    public long getInitialScanTime() {
        return getLongPolicy("InitialScanTime", 0L);
    }

    public void setInitialScanTime(long value) {
        setLongPolicy("InitialScanTime", value);
    }

    public boolean isScanStarted() {
        return getBooleanPolicy("ScanStarted", false);
    }

    public void setIsScanStarted(boolean value) {
        setBooleanPolicy("ScanStarted", value);
    }

    public boolean isWiFiThreatCardExist() {
        return getBooleanPolicy("WiFiThreatCardExist", false);
    }

    public void setIsWiFiThreatCardExist(boolean value) {
        setBooleanPolicy("WiFiThreatCardExist", value);
    }

    public boolean hasParentGrantedUninstallPermission() {
        return getBooleanPolicy("ParentGrantedUninstallPermission", false);
    }

    public void setParentGrantedUninstallPermission(boolean value) {
        setBooleanPolicy("ParentGrantedUninstallPermission", value);
    }

    public boolean isRegSuccessScreenShown() {
        return getBooleanPolicy("RegSuccessScreenShown", false);
    }

    public void setRegSuccessScreenShown(boolean value) {
        setBooleanPolicy("RegSuccessScreenShown", value);
    }

    public boolean getShowApFeatureStartTutorial() {
        // Defaults to true, so the tutorial flag stays on until something stores false.
        return getBooleanPolicy("ShowApFeatureStartTutorial", true);
    }

    public void setShowApFeatureStartTutorial(boolean value) {
        setBooleanPolicy("ShowApFeatureStartTutorial", value);
    }

    public boolean arePINFeaturesEnabled() {
        return getBooleanPolicy("PINFeaturesEnabled", false);
    }

    public boolean areRegistrationPINFeaturesEnabled() {
        return getBooleanPolicy("RegistrationPINFeaturesEnabled", false);
    }

    public String getActivationCountryCode() {
        return getStringPolicy("ActivationCountryCode", "");
    }

    public int getCurrentSubscription() {
        // Subscriptions are stored as ints; a missing or non-numeric row reads as 0.
        return getIntPolicy("CurrentSubscription", 0);
    }

    public int getPreviousSubscription() {
        return getIntPolicy("PreviousSubscription", 0);
    }

    public String getFlexPinResetEmail() {
        return getStringPolicy("PinResetEmail", "");
    }

    public void setPinResetEmail(String value) {
        setStringPolicy("PinResetEmail", value);
    }

    public String getPrivacyLink() {
        return getStringPolicy("PrivacyLink", "");
    }

    public void setPrivacyLink(String value) {
        setStringPolicy("PrivacyLink", value);
    }

    public String getLicenseAgreementLink() {
        return getStringPolicy("LicenseAgreementLink", "");
    }

    public void setLicenseAgreementLink(String value) {
        setStringPolicy("LicenseAgreementLink", value);
    }

    public boolean hasEULABeenAccepted() {
        return getBooleanPolicy("EULAAccepted", false);
    }

    public void setEULAAcceptance(boolean value) {
        setBooleanPolicy("EULAAccepted", value);
    }

    public boolean isCspPushMessageFlowEnabled() {
        return getBooleanPolicy("CspPushMessageFlow", false);
    }

    public boolean isOnBoardingFlowFinished() {
        return getBooleanPolicy("OnBoardingFlowFinished", false);
    }

    public void setOnBoardingFlowFinished(boolean value) {
        setBooleanPolicy("OnBoardingFlowFinished", value);
    }

    public boolean isRansomwareFixForRegistration() {
        return getBooleanPolicy("RansomwareFixForRegistration", false);
    }

    public int getAccountCredentialFlags() {
        // All credential flags share one int row; an out-of-range or non-numeric row reads as 0.
        return getIntPolicy("AccountCredentialFlags", 0);
    }

    public void setAccountCredentialFlags(int value) {
        setIntPolicy("AccountCredentialFlags", value);
    }

    public String getActivationNumber() {
        return getStringPolicy("ActivationNumber", "");
    }

    public void setActivationNumber(String value) {
        setStringPolicy("ActivationNumber", value);
    }

    public String getEBizAccountID() {
        return getStringPolicy("EBizAccountID", "");
    }

    public void setEBizAccountID(String value) {
        setStringPolicy("EBizAccountID", value);
    }

    /**
     * This pair and the pair after it read and write the same HasAccount row, so a value set
     * through either is seen by both getters.
     */
    public boolean hasIxsaRixAccount() {
        return getBooleanPolicy("HasAccount", false);
    }

    public void setHasIxsaRixAccount(boolean value) {
        setBooleanPolicy("HasAccount", value);
    }

    public boolean hasMcAfeeAccount() {
        return getBooleanPolicy("HasAccount", false);
    }

    public void setHasMcAfeeAccount(boolean value) {
        setBooleanPolicy("HasAccount", value);
    }

    public boolean hasAnotherMcAfeeAccount() {
        return getBooleanPolicy("HasAnotherAccount", false);
    }

    public String getUserEmail() {
        return getStringPolicy("UserEmail", "");
    }

    public void setUserEmail(String value) {
        setStringPolicy("UserEmail", value);
    }

    public String getUserPIN() {
        return getStringPolicy("UserPIN", "");
    }

    public void setUserPIN(String value) {
        setStringPolicy("UserPIN", value);
    }

    public String getMasterPIN() {
        return getStringPolicy("MasterPIN", "");
    }

    public void setMasterPIN(String value) {
        setStringPolicy("MasterPIN", value);
    }

    public boolean isVSMInitialScanEnable() {
        return getBooleanPolicy("VSMInitialScanEnable", false);
    }

    public void setVSMInitialScanEnable(boolean value) {
        setBooleanPolicy("VSMInitialScanEnable", value);
    }

    public String getMCC() {
        return getStringPolicy("MCC", "");
    }

    public void setMCC(String value) {
        setStringPolicy("MCC", value);
    }

    public String getActivationMCC() {
        return getStringPolicy("ActivationMCC", "");
    }

    public void setActivationMCC(String value) {
        // ActivationMCC is a separate row from MCC; setting one does not change the other.
        setStringPolicy("ActivationMCC", value);
    }

    public String getActivationPhoneNumber() {
        return getStringPolicy("ActivationPhoneNumber", "");
    }

    public String getUserInputNumber() {
        return getStringPolicy("UserInputNumber", "");
    }

    public void setUserInputNumber(String value) {
        setStringPolicy("UserInputNumber", value);
    }

    public String getActivationDialogMsg() {
        return getStringPolicy("ActivationDialogMsg", "");
    }

    public void setActivationDialogMsg(String value) {
        setStringPolicy("ActivationDialogMsg", value);
    }

    public String getActivationInstallID() {
        return getStringPolicy("ActivationInstallID", "");
    }

    public void setActivationInstallID(String value) {
        setStringPolicy("ActivationInstallID", value);
    }

    public boolean isForceSubKey() {
        return getBooleanPolicy("ForceSubKey", false);
    }

    public void setForceSubKey(boolean value) {
        setBooleanPolicy("ForceSubKey", value);
    }

    public String getTempProvisioningId() {
        return getStringPolicy("TempProvisioningId", "");
    }

    public void setTempProvisioningId(String value) {
        setStringPolicy("TempProvisioningId", value);
    }

    public long getRegistrationTime() {
        return getLongPolicy("RegistrationTime", 0L);
    }

    public void storeRegistrationTime(long value) {
        // storeRegistrationTime writes the row getRegistrationTime reads; the value is whatever
        // the caller passes.
        setLongPolicy("RegistrationTime", value);
    }

    public boolean isBackgroundReg() {
        return getBooleanPolicy("BackgroundReg", false);
    }

    public boolean isMLSSubscribedUser() {
        return getBooleanPolicy("MLSSubscribedUser", false);
    }

    public boolean isSubscriptionTrialAtExpiry() {
        return getBooleanPolicy("SubscriptionTrialAtExpiry", false);
    }

    public void setSubscriptionTrialAtExpiry(boolean value) {
        // Trial-at-expiry and free-at-expiry are independent rows; nothing here keeps them
        // exclusive.
        setBooleanPolicy("SubscriptionTrialAtExpiry", value);
    }

    public boolean isSubscriptionFreeAtExpiry() {
        return getBooleanPolicy("SubscriptionFreeAtExpiry", false);
    }

    public void setSubscriptionFreeAtExpiry(boolean value) {
        setBooleanPolicy("SubscriptionFreeAtExpiry", value);
    }

    public int getActivationUUState() {
        return getIntPolicy("ActivationUUState", 0);
    }

    public boolean getAutoScanDone() {
        return getBooleanPolicy("AutoScanDone", false);
    }

    public void setAutoScanDone(boolean value) {
        setBooleanPolicy("AutoScanDone", value);
    }

    public int getBSErrorCode() {
        return getIntPolicy("BSErrorCode", 0);
    }

    /** The number of licences of the subscription, as a decimal string. */
    public String getTotalLicenses() {
        // With no row this reads "1", not an empty string, so a caller parsing it gets 1.
        return getStringPolicy("TotalLicenses", "1");
    }

    public String getUserCurrentTier() {
        return getStringPolicy("UserCurrentTier", "");
    }

    public String getMemberId() {
        return getStringPolicy("MemberId", "");
    }

    public String getMonetizationConfigValue() {
        // Returned as text with default "0"; any parsing is up to the caller.
        return getStringPolicy("MonetizationConfig", "0");
    }

    public boolean getOTPExpired() {
        return getBooleanPolicy("OtpValidationExpired", false);
    }

    public void setOtpValidationExpired(boolean value) {
        // The row is OtpValidationExpired, which getOTPExpired reads back despite the differing
        // method names.
        setBooleanPolicy("OtpValidationExpired", value);
    }

    public long getOtpResendTime() {
        return getLongPolicy("OTPResendTime", 0L);
    }

    public void setOTPResendTime(long value) {
        setLongPolicy("OTPResendTime", value);
    }

    /**
     * This getter and the next read the same LatestOTPTime row with the same default; they differ
     * only in the case of their names.
     */
    public long getLatestOtpTime() {
        return getLongPolicy("LatestOTPTime", 0L);
    }

    public long getLatestOTPTime() {
        return getLongPolicy("LatestOTPTime", 0L);
    }

    public void setLatestOTPTime(long value) {
        setLongPolicy("LatestOTPTime", value);
    }

    public boolean isDWSCoachMarkShown() {
        return getBooleanPolicy("DWSCoachMarkShown", false);
    }

    public void setDWSCoachMarkShown(boolean value) {
        setBooleanPolicy("DWSCoachMarkShown", value);
    }

    public boolean isMLSQuickTourCompleted() {
        return getBooleanPolicy("MLSQuickTourCompleted", false);
    }

    public void setMLSQuickTourCompleted(boolean value) {
        setBooleanPolicy("MLSQuickTourCompleted", value);
    }

    public boolean isProfileSwitchDone() {
        return getBooleanPolicy("ProfileSwitchDone", false);
    }

    public String getDWSPrimaryEmailId() {
        return getStringPolicy("DWSPrimaryEmailId", "");
    }

    public void setDWSPrimaryEmailId(String value) {
        setStringPolicy("DWSPrimaryEmailId", value);
    }

    public String getDwsScanEmailId() {
        // The row name DWSScanEmailId differs in case from the method names; row names must match
        // exactly, as SQLite's = compares text case-sensitively by default.
        return getStringPolicy("DWSScanEmailId", "");
    }

    public void setDwsScanEmailId(String value) {
        setStringPolicy("DWSScanEmailId", value);
    }

    public String getOTPRequestEmailId() {
        return getStringPolicy("OTPRequestEmailId", "");
    }

    public void setOTPRequestEmailId(String value) {
        setStringPolicy("OTPRequestEmailId", value);
    }

    public String getDwmTransactionKey() {
        return getStringPolicy("DWMTransactionKey", "");
    }

    public void setDwmTransactionKey(String value) {
        setStringPolicy("DWMTransactionKey", value);
    }

    public String getGrid() {
        // Stored under GRID; the getter and setter names differ only in case.
        return getStringPolicy("GRID", "");
    }

    public void setGRID(String value) {
        setStringPolicy("GRID", value);
    }

    public String getProvisionId() {
        // ProvisionId is its own row, apart from ProvisioningId, TempProvisioningId and
        // GlobalProvisionId; each accessor touches only its own name.
        return getStringPolicy("ProvisionId", "");
    }

    public void setProvisionId(String value) {
        setStringPolicy("ProvisionId", value);
    }

    public String getDeviceNickname() {
        return getStringPolicy("DeviceNickname", "");
    }

    public void setDeviceNickname(String value) {
        setStringPolicy("DeviceNickname", value);
    }

    public boolean isOOBECompleted() {
        return getBooleanPolicy("OOBECompleted", false);
    }

    public void setOOBECompleted(boolean value) {
        // OOBECompleted is a boolean row kept apart from the OOBEFlags int.
        setBooleanPolicy("OOBECompleted", value);
    }

    public boolean isShowMLSKeycardEmailScreen() {
        return getBooleanPolicy("ShowMLSKeycardEmailScreen", false);
    }

    public void setShowMLSKeycardEmailScreen(boolean value) {
        setBooleanPolicy("ShowMLSKeycardEmailScreen", value);
    }

    public String getPurchaseASP() {
        return getStringPolicy("PurchaseASP", "");
    }

    public void setPurchaseASP(String value) {
        setStringPolicy("PurchaseASP", value);
    }

    public String getSubscriptionTypesJSON() {
        // Defaults to "[]", an empty JSON array, so a missing row still reads as an empty list.
        return getStringPolicy("SubscriptionTypesJSON", "[]");
    }

    public void setSubscriptionTypesJSON(String json) {
        // The JSON text is stored as given, without parsing.
        setStringPolicy("SubscriptionTypesJSON", json);
    }

    public String getVersionNameForceUpgrade() {
        return getStringPolicy("VersionNameForceUpgrade", "");
    }

    /**
     * WiFiOnPolicy is a separate row from WiFiProtectionOn, which getWiFiProtectionOn reads.
     */
    public boolean getWiFiOnPolicy() {
        return getBooleanPolicy("WiFiOnPolicy", false);
    }

    public int getDWSEmailCount() {
        return getIntPolicy("DWSEmailCount", 0);
    }

    public boolean isDWSActivationCompleted() {
        // Nothing in this class stores false here: setDWSActivationCompleted only ever writes
        // true.
        return getBooleanPolicy("DWSActivationCompleted", false);
    }

}
