/*
 * Holds the registration flow's flags and counters as a singleton layered on StateManager. Most
 * accessors read or write persisted policy entries keyed by the constants below. Activation code,
 * email, phone, password and PIN are kept only in fields of the current instance, so resetInstance
 * or setInstanceToNull discards them. getInstance builds the instance on first use, generates its
 * key and replaces the shared StateManager.db. startSubscription writes the expiry and start
 * times, updates the trial or free flags and schedules the subscription check.
 */
package com.zenrivio.registration.storage;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.encryption.EncryptionManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.DBAdapter;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.core.CheckSubscriptionThread;

import java.security.SecureRandom;

public final class RegPolicyManager extends StateManager {
	static final String TAG = "PolicyManager";
	// Shared Preferences Key value pairs
	public static final String PREFS_APP = "QuaveVexAppConfig";
	public static final String DEVICE_ALREADY_EXIST = "DEVICE_ALREADY_EXIST";
	public static final String OOBE_ACTIVATION_STARTED = "OOBEActivationStarted";
	static final String LEGACY_PIN_CREATED = "LEGACY_PIN_CREATED";
	static final String DISPLAY_PHONE_NO = "DISPLAY_PHONE_NO";
	static final String IS_PRE_INSTALLED = "IS_PRE_INSTALLED";
	static final String IS_REACTIVATION = "IS_REACTIVATION";
	static final String PHONE_VERIFICATION_POST_ACTIVATION = "PHONE_VERIFICATION_POST_ACTIVATION";
	static final String SHOW_DC_MESSAGE = "SHOW_DC_MESSAGE";
	static final String SHOW_DATA_LOSS_MESSAGE = "SHOW_DATA_LOSS_MESSAGE";
	public static final String OOBE_RETRY_COUNT = "OOBE_RETRY_COUNT";
	public static final String OOBE_RETRY_DATE = "OOBE_RETRY_DATE";
	static final String GO_TO_WEB_ACTIVATION = "GO_TO_WEB_ACTIVATION";
	static final String IS_MSISDN_FLOW = "IS_MSISDN_FLOW";
	static final String SHOWING_WELCOME_SCREEN = "ShowingWelcomeScreenFlag";
	static final String SHOWED_WELCOME_SCREEN = "ShowedWelcomeScreenFlag";

	/**
	 * The single shared instance. It is replaced by resetInstance and cleared by
	 * setInstanceToNull.
	 */
	private static RegPolicyManager instance3;

	/**
	 * Kept in memory only; none of these five values is written through the policy store.
	 */
	private String activationCode;
	private String oobeEmail;
	private String oobePhoneNumber;
	private String oobePassword;
	private String oobePin;

	static final String RANDOM_CONTENT_FOR_TuV_CERTIFICATION = "RANDOM_CONTENT_FOR_TuV_CERTIFICATION";
	static final String ACTIVATION_SMS_PHONE_NO = "ACTIVATION_SMS_PHONE_NO";
	static final String ACTIVATION_SMS_PHONE_NO_UNVERIFIED = "ACTIVATION_SMS_PHONE_NO_UNVERIFIED";
	static final String AUTO_LOCK_CONSENT_SHOWN_COUNT = "autoLockConsentShownCount";
	static final String AUTO_LOCK_CONSENT_SHOWN_COUNT_WIDGET = "autoLockConsentShownCountInWidget";

	/*
	 * getInstance Method
	 */
	public static synchronized RegPolicyManager getInstance(Context ctx) {
		// On first use it sets the application context, calls generateKey and then replaces the
		// static db with a new DBAdapter. On later calls it only restores a missing context.
		// Synchronization keeps two threads from building two instances.
		StateManager instance = RegPolicyManager.instance3;
		if (instance == null) {
			instance = new RegPolicyManager(ctx);

			instance.mContext = ctx.getApplicationContext();
			instance.generateKey();
			StateManager.db = new DBAdapter(ctx);
		} else if (instance.mContext == null) {
			instance.mContext = ctx.getApplicationContext();
		}
		RegPolicyManager.instance3 = (RegPolicyManager) instance;
		return RegPolicyManager.instance3;
	}

	/**
	 * Never creates an instance and may return null. It only fills in a missing context on an
	 * existing instance.
	 */
	public static RegPolicyManager getInstanceOnly(Context ctx) {
		if ((RegPolicyManager.instance3 != null)
				&& (RegPolicyManager.instance3.mContext == null)) {
			RegPolicyManager.instance3.mContext = ctx
					.getApplicationContext();
		}

		return RegPolicyManager.instance3;
	}

	/**
	 * Always builds a fresh instance and a new db, so in-memory values such as the OOBE PIN and
	 * the activation code are lost. Any exception leaves the previous instance in place.
	 */
	public static synchronized void resetInstance(Context context) {
		try {
			RegPolicyManager instance = new RegPolicyManager(context);
			instance.mContext = context.getApplicationContext();
			instance.generateKey();

			StateManager.db = new DBAdapter(context);
			instance3 = instance;
		} catch (Exception excep) {
		}
	}

	/**
	 * The next getInstance call then builds a new instance and a new db.
	 */
	public static synchronized void setInstanceToNull() {
		instance3 = null;
	}

	/*
	 * Private Constructor to enforce singleton pattern
	 */
	private RegPolicyManager(Context context) {
		Tracer.d(TAG, "init RegpolicyManager");
		StateManager.getInstance(context.getApplicationContext());
	}

	public boolean displayPhoneNo() {
		return this.getBooleanPolicy(DISPLAY_PHONE_NO, true);
	}

	/**
	 * Writes the same "SubscriptionExpiryTime" key that startSubscription uses, then reschedules
	 * the repeating subscription check.
	 */
	@Override
	public void endSubSubscriptionIn(long currentTime, long expireIn) {
		this.setLongPolicy("SubscriptionExpiryTime",
				(currentTime + expireIn));
		CheckSubscriptionThread.scheduleRepeatingCheck(mContext, true);
	}

	/**
	 * Returns only what setActivationCode stored in this instance, with no lookup in the persisted
	 * store.
	 */
	@Override
	public String getActivationCode() {
		return this.activationCode;
	}

	public String getActivationPhoneNumberForSMS() {
		return this.getStringPolicy(ACTIVATION_SMS_PHONE_NO, "");
	}

	public String getActivationPhoneNumberUnVerified() {
		return this.getStringPolicy(ACTIVATION_SMS_PHONE_NO_UNVERIFIED, "");
	}

	public int getAutoLockConsentShownCount() {
		return this.getIntPolicy(AUTO_LOCK_CONSENT_SHOWN_COUNT, 0);
	}

	public int getAutoLockConsentShownCountForWidget() {
		return this.getIntPolicy(AUTO_LOCK_CONSENT_SHOWN_COUNT_WIDGET, 0);
	}

	public boolean getDoesDeviceAlreadyExist() {
		return this.getBooleanPolicy(DEVICE_ALREADY_EXIST, false);
	}

	public String getOOBEEmail() {
		return oobeEmail;
	}

	public String getOOBEPassword() {
		return oobePassword;
	}

	public String getOOBEPhoneNumber() {
		return oobePhoneNumber;
	}

	public String getOOBEPin() {
		return this.oobePin;
	}

	public String getRandomContentForTuVCertification() {
		return this.getStringPolicy(
				RegPolicyManager.RANDOM_CONTENT_FOR_TuV_CERTIFICATION, "");
	}

	public boolean gotoWebActivation() {
		return this.getBooleanPolicy(GO_TO_WEB_ACTIVATION, true);
	}

	public boolean haveShownWelcomeScreen() {
		return getBooleanPolicy(SHOWED_WELCOME_SCREEN, false);
	}

	/**
	 * A read followed by a write; the first call stores 1 because the default is 0.
	 */
	public void increamentAutoLockConsentShownCount() {
		int count = getAutoLockConsentShownCount();
		setIntPolicy(AUTO_LOCK_CONSENT_SHOWN_COUNT, count + 1);
	}

	public void increamentAutoLockConsentShownCountForWidget() {
		int count = getAutoLockConsentShownCountForWidget();
		setIntPolicy(AUTO_LOCK_CONSENT_SHOWN_COUNT_WIDGET, count + 1);
	}

	public boolean isLegacyFlowPINCreated() {
		return this.getBooleanPolicy(LEGACY_PIN_CREATED, false);
	}

	public boolean isMSISDNFlow() {
		return this.getBooleanPolicy(IS_MSISDN_FLOW, false);
	}

	public boolean isOOBEStarted() {
		return this.getBooleanPolicy(OOBE_ACTIVATION_STARTED, false);
	}

	public boolean isPhoneVerificationPostActivation() {
		return getBooleanPolicy(PHONE_VERIFICATION_POST_ACTIVATION, false);
	}

	public boolean isPreInstalled() {
		return this.getBooleanPolicy(IS_PRE_INSTALLED, false);
	}

	public boolean isReactivation() {
		return this.getBooleanPolicy(IS_REACTIVATION, false);
	}

	public boolean isShowingWelcomeScreen() {
		return getBooleanPolicy(SHOWING_WELCOME_SCREEN, false);
	}

	@Override
	public void setActivationCode(String code) {
		this.activationCode = code;
	}

	public void setActivationPhoneNumberForSMS(String phoneNumber) {
		setStringPolicy(ACTIVATION_SMS_PHONE_NO, phoneNumber);
	}

	public void setActivationPhoneNumberUnVerified(String phoneNumber) {
		setStringPolicy(ACTIVATION_SMS_PHONE_NO_UNVERIFIED, phoneNumber);
	}

	/**
	 * The stored flag combines three conditions. The configuration must allow showing the phone
	 * number, and either general SMS must be allowed or the track-SIM feature enabled. Finally the
	 * caller's argument must be true.
	 */
	public void setDisplayPhoneNo(boolean displayPhoneNumber) {
		//Check config file if we need to display phone
		ConfigManager configManager = ConfigManager.getInstance(mContext);
		boolean allowSend = configManager.displayPhoneNo();

		//Check if general SMS is allowed or the "track sim" feature is enabled
		LicenseManagerDelegate lmDelegate = new LicenseManagerDelegate(mContext);
		// For example, with the display setting true, general SMS disallowed and track SIM
		// disabled, allowSend becomes false. The flag is then stored as false even if the caller
		// passes true.
		allowSend &= (configManager.isGeneralSmsAllowed() || lmDelegate.isFeatureEnabled(mContext.getString(R.string.feature_track_sim)));

		this.setBooleanPolicy(DISPLAY_PHONE_NO, (allowSend && displayPhoneNumber));
	}

	public void setDoesDeviceAlreadyExist(boolean deviceAlreadyExist) {
		this.setBooleanPolicy(DEVICE_ALREADY_EXIST, deviceAlreadyExist);
	}

	public void setLegacyFlowPINCreated(boolean isLegacyPin) {
		this.setBooleanPolicy(LEGACY_PIN_CREATED, isLegacyPin);
	}

	public void setMSISDNFlow(boolean msisdnFlow) {
		this.setBooleanPolicy(IS_MSISDN_FLOW, msisdnFlow);
	}

	public void setOOBEEmail(String email) {
		this.oobeEmail = email;
	}

	public void setOOBEPassword(String password) {
		this.oobePassword = password;
	}

	public void setOOBEPhoneNumber(String phoneNumber) {
		this.oobePhoneNumber = phoneNumber;
	}

	public void setOOBEPin(String pin) {
		this.oobePin = pin;
	}

	public void setOOBEStarted(boolean isOOBEStarted) {
		this.setBooleanPolicy(OOBE_ACTIVATION_STARTED, isOOBEStarted);
	}

	public void setPhoneVerificationPostActivation(boolean performPhoneVerification) {
		setBooleanPolicy(PHONE_VERIFICATION_POST_ACTIVATION,performPhoneVerification);
	}

	public void setPreInstalled(boolean isPreInstalled) {
		this.setBooleanPolicy(IS_PRE_INSTALLED, isPreInstalled);
	}

	/**
	 * nextInt may be negative, so the stored string can be something like "-1234".
	 */
	public void setRandomContentForTuVCertification() {
		SecureRandom random = new SecureRandom();
		String randomString = "";
		randomString = String.valueOf(random.nextInt());
		this.setStringPolicy(RANDOM_CONTENT_FOR_TuV_CERTIFICATION,randomString);
	}

	public void setReactivationFlag(boolean isReactivation) {
		this.setBooleanPolicy(IS_REACTIVATION, isReactivation);
	}

	public void setShowDataLossMessage(boolean showDataLossMessage) {
		this.setBooleanPolicy(SHOW_DATA_LOSS_MESSAGE, showDataLossMessage);
	}

	public void setShowDisconnectionMessage(boolean showDCMsg) {
		this.setBooleanPolicy(SHOW_DC_MESSAGE, showDCMsg);
	}

	public void setShowingWelcomeScreen(boolean isShowingWelcomeScreen) {
		setBooleanPolicy(SHOWING_WELCOME_SCREEN, isShowingWelcomeScreen);
	}

	public void setShownWelcomeScreen(boolean hasShownWelcomeScreen) {
		setBooleanPolicy(SHOWED_WELCOME_SCREEN, hasShownWelcomeScreen);
	}

	/**
	 * Null, empty or shorter-than-six input leaves the stored value unchanged. Exactly six
	 * characters are stored as their EncryptionManager.SHA1 result, and longer input is stored as
	 * given.
	 */
	public void setUserPINHash(String userPin) {
		if (TextUtils.isEmpty(userPin) || userPin.length() < 6) {
			Tracer.d(TAG, "Empty PIN or PIN Length is less than 6 digits");
			return;
		}

		if (userPin.length() == 6) {
			String sha1 = EncryptionManager.SHA1(userPin);
			this.setStringPolicy("UserPIN", sha1);
		} else {
			this.setStringPolicy("UserPIN", userPin);
		}
	}

	public void setWebActivationState(boolean webActivation) {
		this.setBooleanPolicy(GO_TO_WEB_ACTIVATION, webActivation);
	}

	public boolean showDataLossMessage() {
		return this.getBooleanPolicy(SHOW_DATA_LOSS_MESSAGE, false);
	}

	public boolean showDisconnectionMessage() {
		return this.getBooleanPolicy(SHOW_DC_MESSAGE, false);
	}

	/**     
	 * Make sure to call LicenseManager::notifyLicenseChanged so that rest of the components know there is 
	 * a change in subscription
	 * 
	 */
	public void startSubscription(long currentTime) {
		int expiryInHrs =  ConfigManager.getInstance(mContext)
				.getIntegerConfig(ConfigManager.Configuration.SUBSCRIPTION_EXPIRY_HRS);

		// A safety parameter, subtract a few seconds from the exact expiry time.
		long expiryjustbeforTime = ((long)expiryInHrs * 60 * 60 * 1000) - 10000;
		// A configured value of 0 hours gives -10,000 ms, which is clamped here to 0, so the
		// expiry equals currentTime.
		if (expiryjustbeforTime < 0) {
			expiryjustbeforTime = 0;
		}

		// The license-change event is reported before the new expiry and start times are written
		// and before the reminders are reset.
		reportEventLicenseChanged();

		setLongPolicy("SubscriptionExpiryTime", (currentTime +expiryjustbeforTime));
		setLongPolicy("SubscriptionStartTime", currentTime);

		resetReminders();

		final ConfigManager cm = ConfigManager.getInstance(mContext);
		
		// Notifying the other components is handed to the background worker, so this method does
		// not wait for that notification.
		BackgroundWorker.submit(new Runnable() {
			@Override
			public void run() {
				Tracer.d(TAG, "Informing other components about subscription change: ");
				LicenseManagerDelegate lmd = new LicenseManagerDelegate(mContext);
				lmd.notifyLicenseChanged();				
			}
		});
		
		// A free configuration sets only the free-at-expiry flag. Otherwise the trial-at-expiry
		// flag is set to whether the configuration is a trial.
		if (!cm.isFree()) {
			if (cm.isTrial()) {
				setSubscriptionTrialAtExpiry(true);
			} else {
				setSubscriptionTrialAtExpiry(false);
			}
		} else {
			setSubscriptionFreeAtExpiry(true);
		}
		// Scheduled last, after the expiry time and the flags have been written.
		CheckSubscriptionThread.scheduleRepeatingCheck(mContext, true);
	}
}
