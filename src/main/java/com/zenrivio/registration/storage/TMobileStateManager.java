/*
 * Stores the carrier partner's flags, strings, counters and deadlines as named policies through
 * the inherited StateManager getters and setters. Each getter supplies a default of false, an
 * empty string or zero when nothing is stored. A single process-wide instance is created lazily
 * and bound to the application context. Times are epoch milliseconds from
 * System.currentTimeMillis, so stored deadlines are compared against that clock. The OTP decisions
 * combine these values with OTPStateManager settings, and the feature-set check relies on
 * setFeaturesetsForOTP having run first.
 */
package com.zenrivio.registration.storage;

import android.content.Context;

import com.zenrivio.sms_otp.manager.OTPStateManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The carrier (T-Mobile) partner's stored state: upgrade and subscription changes, the upsell
 * catalogue's trigger and plan, OTP resend and block bookkeeping, identity-protection enrollment
 * and the eligibility check schedule. Values are policies of the shared state store.
 */
public final class TMobileStateManager extends StateManager {
    /**
     * Policy keys: renaming one leaves values already stored under the old key unread, so reads
     * fall back to their defaults.
     */
    static final String UPGRADE_FLOW = "TMO_UPGRADE_FLOW";
    static final String VISITED_AFTER_UPGRADE = "TMO_VISITED_AFTER_UPGRADE";
    static final String SUB_CANCELLED = "TMO_SUB_CANCELLED";
    static final String SUB_UPGRADED = "TMO_SUB_UPGRADED";
    static final String PROVISIONED = "TMO_PROVISIONED";
    static final String ELIGIBLE = "TMO_ELIGIBLE";
    static final String UNIQUE_IDENTIFIER = "TMO_UNIQUE_IDENTIFIER";
    static final String CATALOG_TRIGGER_POINT = "TMO_CATALOG_TRIGGER_POINT";
    static final String UPSELL_CURRENT_PLAN = "TMO_UPSELL_CURRENT_PLAN";
    static final String CSP_REGISTER_MESSAGING = "TMO_CSP_REGISTER_MESSAGING_SUCCESSFUL";
    static final String IDTP_SUBSCRIBER_NUMBER = "TMO_IDTP_SUBSCRIBER_NUMBER";
    static final String IDTP_PROFILE_CREATED = "TMO_IDTP_USER_PROFILE_CREATED";
    static final String CHECK_ELIGIBILITY_TIME = "TMO_CHECK_ELIGIBILITY_TIME";
    static final String EULA_SCREEN_LAUNCHED = "TMO_EULA_SCREEN_LAUNCHED";
    static final String OTP_FEATURESET = "TMO_OTP_CURRENT_FEATURESET";
    static final String OTP_RESEND_COUNT = "TMO_OTP_RESEND_COUNT";
    static final String OTP_RETRY_TIME = "TMO_OTP_RETRY_TIME";
    static final String OTP_BLOCK_PERIOD = "TMO_OTP_BLOCK_PERIOD";
    static final String OTP_RESENT_CLICKED = "TMO_OTP_RESENT_CLICKED";
    static final String OTP_USER_BLOCKED = "TMO_OTP_USER_BLOCKED";
    static final String OTP_FIRST_MESSAGE_SENT = "TMO_OTP_FIRST_MESSAGE_SENT";

    /**
     * Seven days, or 604,800,000 milliseconds.
     */
    private static final long ONE_WEEK = TimeUnit.DAYS.toMillis(7);

    /**
     * Written only inside the synchronized getInstance, so concurrent first calls still create a
     * single instance.
     */
    private static TMobileStateManager sInstance;

    /**
     * Calls StateManager.getInstance with the application context and discards the result; this
     * instance's own mContext is set afterwards by getInstance.
     */
    private TMobileStateManager(Context context) {
        super();
        StateManager.getInstance(context.getApplicationContext());
    }

    public static synchronized TMobileStateManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TMobileStateManager(context);
        }
        // Checked on every call, not only at creation, because the constructor does not set
        // mContext itself; storing the application context avoids holding an activity.
        if (sInstance.mContext == null) {
            sInstance.setContext(context.getApplicationContext());
        }
        return sInstance;
    }

    // ---- upgrade and subscription changes --------------------------------------------------

    public boolean isUpgradeFlow() {
        return getBooleanPolicy(UPGRADE_FLOW, false);
    }

    public void setUpgradeFlow(boolean upgradeFlow) {
        setBooleanPolicy(UPGRADE_FLOW, upgradeFlow);
    }

    public boolean isVisitedAfterUpgrade() {
        return getBooleanPolicy(VISITED_AFTER_UPGRADE, false);
    }

    public void setVisitedAfterUpgrade(boolean visited) {
        setBooleanPolicy(VISITED_AFTER_UPGRADE, visited);
    }

    public boolean isSubCancelled() {
        return getBooleanPolicy(SUB_CANCELLED, false);
    }

    public void setSubCancelled(boolean cancelled) {
        setBooleanPolicy(SUB_CANCELLED, cancelled);
    }

    public boolean isSubUpraded() {
        return getBooleanPolicy(SUB_UPGRADED, false);
    }

    public void setSubUpgraded(boolean upgraded) {
        setBooleanPolicy(SUB_UPGRADED, upgraded);
    }

    public void setProvisioned(boolean provisioned) {
        setBooleanPolicy(PROVISIONED, provisioned);
    }

    public void setEligible(boolean eligible) {
        setBooleanPolicy(ELIGIBLE, eligible);
    }

    /** The product key the partner provisioned, as the partner subscription stored it. */
    public String getEncryptedPartnerProductKey() {
        // Returns the inherited stored product key unchanged, so it always equals
        // getEncryptedProductKey; there is no separate partner-key policy.
        return getEncryptedProductKey();
    }

    public String getTmoUniqueIdentifier() {
        // Gives an empty string rather than null when nothing was stored, so callers test with
        // isEmpty.
        return getStringPolicy(UNIQUE_IDENTIFIER, "");
    }

    public void setTmoUniqueIdentifier(String identifier) {
        setStringPolicy(UNIQUE_IDENTIFIER, identifier);
    }

    public boolean isEULAScreenLaunched() {
        return getBooleanPolicy(EULA_SCREEN_LAUNCHED, false);
    }

    public void setEULAScreenLaunched(boolean launched) {
        setBooleanPolicy(EULA_SCREEN_LAUNCHED, launched);
    }

    // ---- upsell catalogue ------------------------------------------------------------------

    public String getTriggerPointForCatalogScreen() {
        return getStringPolicy(CATALOG_TRIGGER_POINT, "");
    }

    public void setTriggerPointForCatalogScreen(String triggerPoint) {
        setStringPolicy(CATALOG_TRIGGER_POINT, triggerPoint);
    }

    public String getUpsellCurrentPlan() {
        return getStringPolicy(UPSELL_CURRENT_PLAN, "");
    }

    public void upsellCurrentPlan(String plan) {
        setStringPolicy(UPSELL_CURRENT_PLAN, plan);
    }

    /**
     * The primitive policy value is boxed into a Boolean, so this result is never null.
     */
    public Boolean isCspRegisterMessagingSuccessful() {
        return getBooleanPolicy(CSP_REGISTER_MESSAGING, false);
    }

    public void setCspRegisterMessagingSuccessful(boolean successful) {
        setBooleanPolicy(CSP_REGISTER_MESSAGING, successful);
    }

    // ---- eligibility check schedule ------------------------------------------------------------

    /** When the next eligibility check is due, in epoch milliseconds; 0 when it is due now. */
    public long getCheckEligibilityTimer() {
        return getLongPolicy(CHECK_ELIGIBILITY_TIME, 0L);
    }

    /** The check just ran: the next one is due a week from now. */
    public void setCheckEligibilityTimer() {
        // For example, a call at 1,000,000 ms stores 605,800,000 ms, exactly one week later.
        setLongPolicy(CHECK_ELIGIBILITY_TIME, System.currentTimeMillis() + ONE_WEEK);
    }

    /** Restarts the weekly schedule from now, as after a renewal. */
    public void setOneWeekScheduler() {
        setCheckEligibilityTimer();
    }

    // ---- identity protection -----------------------------------------------------------------

    public String getIdtpSubscriberNumber() {
        return getStringPolicy(IDTP_SUBSCRIBER_NUMBER, "");
    }

    public void setIdtpSubscriberNumber(String subscriberNumber) {
        setStringPolicy(IDTP_SUBSCRIBER_NUMBER, subscriberNumber);
    }

    public boolean hasIdtpUserProfileCreated() {
        return getBooleanPolicy(IDTP_PROFILE_CREATED, false);
    }

    public void setIdtpUserProfileCreated(boolean created) {
        setBooleanPolicy(IDTP_PROFILE_CREATED, created);
    }

    // ---- OTP ---------------------------------------------------------------------------------

    /** Remembers the product's current feature set, against which the OTP feature sets are read. */
    public void setFeaturesetsForOTP() {
        // Captures the feature type at the moment of the call; if the configuration changes later,
        // isOTPEnabledForCurrentFeature keeps comparing against this stored copy until this method
        // runs again.
        setStringPolicy(OTP_FEATURESET, ConfigManager.getInstance(mContext).getFeatureType());
    }

    /** True when the current feature set is one of the OTP feature sets (a comma list). */
    public boolean isOTPEnabledForCurrentFeature() {
        // Trimmed and lower-cased with Locale.US, so the match ignores case without depending on
        // the device's locale rules.
        String current = getStringPolicy(OTP_FEATURESET, "").trim().toLowerCase(Locale.US);
        String featuresets = OTPStateManager.getInstance(mContext).getOTPFeaturesets();
        // The list loses all spaces and is split on commas, so a current value of plus matches
        // Basic, Plus. An empty current value never matches, and a null list gives false.
        return !current.isEmpty() && featuresets != null
                && Arrays.asList(featuresets.toLowerCase(Locale.US).replace(" ", "").split(",")).contains(current);
    }

    /** OTP is asked for when it is on, applies to the current feature set and was not passed yet. */
    public boolean shouldShowOTPScreen() {
        OTPStateManager otp = OTPStateManager.getInstance(mContext);
        // The checks stop at the first false one, so the feature-set comparison runs only when OTP
        // is enabled, and finished authentication hides the screen whatever the feature set.
        return otp.isOTPFeatureEnabled() && isOTPEnabledForCurrentFeature() && !otp.isAuthenticationDone();
    }

    public int getOtpResendCount() {
        return getIntPolicy(OTP_RESEND_COUNT, 0);
    }

    public void setOtpResendCount(int count) {
        setIntPolicy(OTP_RESEND_COUNT, count);
    }

    /** The deadline before which no new OTP may be asked for, in epoch milliseconds. */
    public long getRetryTimeLeftOverTime() {
        // Zero when no deadline was set, which is earlier than any current time, so no wait
        // applies.
        return getLongPolicy(OTP_RETRY_TIME, 0L);
    }

    /**
     * Takes an absolute deadline, not a duration: pass the current time plus the wait.
     */
    public void setRetryTimeLeftOverTime(long deadline) {
        setLongPolicy(OTP_RETRY_TIME, deadline);
    }

    /** Until when the user is blocked from OTP, in epoch milliseconds. */
    public long getOtpBlockPeriod() {
        return getLongPolicy(OTP_BLOCK_PERIOD, 0L);
    }

    /** Blocks the user for the OTP block interval from now. */
    public void setOtpBlockPeriod() {
        // Stores an absolute time; for example, with a 3,600,000 ms interval, a call at time T
        // stores T + 3,600,000, so the block ends one hour later.
        setLongPolicy(OTP_BLOCK_PERIOD, System.currentTimeMillis()
                + OTPStateManager.getInstance(mContext).getOtpBlockedUserInterval());
    }

    public void setResentOTPClicked(boolean clicked) {
        setBooleanPolicy(OTP_RESENT_CLICKED, clicked);
    }

    /**
     * Separate from the block period: this flag changes only through setUserBlocked, so it stays
     * true after the period's time has passed until it is reset.
     */
    public boolean isUserBlocked() {
        return getBooleanPolicy(OTP_USER_BLOCKED, false);
    }

    public boolean isFirstMessageSent() {
        return getBooleanPolicy(OTP_FIRST_MESSAGE_SENT, false);
    }

    public void setUserBlocked(boolean blocked) {
        setBooleanPolicy(OTP_USER_BLOCKED, blocked);
    }

    public void firstMessageSent(boolean sent) {
        setBooleanPolicy(OTP_FIRST_MESSAGE_SENT, sent);
    }
}
