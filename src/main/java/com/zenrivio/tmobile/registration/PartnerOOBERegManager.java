/*
 * Drives the out-of-box registration flow: checking eligibility with the web service, storing what
 * comes back, and running silent background registration with a persisted retry budget.
 * initiateProvisioning starts a WebCommAsyncTask whose processRequest calls checkEligibility with
 * the stored mdn and forceCheck. onSuccess then applies the response through
 * handleEligibilityResponse and storeEligibilityData, while onError marks the device not eligible.
 * attemptOOBEActivationIfApplicable (on a new thread) and retryOOBEActivation (on the caller's
 * thread) both pass through isOOBEEnabled before calling doBackgroundRegistration.
 * doBackgroundRegistration holds the static registrationLock, runs PartnerSilentActivation,
 * processes the result and spends one unit of the OOBE_RETRY_COUNT policy that resetRetryData
 * fills. The lock, the static registration callback and the stored policies are shared by every
 * path.
 */
package com.zenrivio.tmobile.registration;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elmetor.analytics.api.Track;
import com.zenrivio.activation.ActivationManager;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.auth.R;
import com.zenrivio.debug.DebugHelper;
import com.zenrivio.oobe.BackgroundRegistrationError;
import com.zenrivio.oobe.Credential;
import com.zenrivio.oobe.OOBERegistrationCallback;
import com.zenrivio.oobe.PartnerSilentActivation;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.partner.web.WebCommCallback;
import com.zenrivio.partner.web.models.WebCommResponse;
import com.zenrivio.partner.web.ui.WebCommAsyncTask;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.tmobile.ScheduleAlarmUpgrationTask;
import com.zenrivio.tmobile.TMobileUtils;
import com.zenrivio.tmobile.web.WebServicesClientImpl;
import com.zenrivio.tmobile.web.models.CheckEligibilityResponse;
import com.zenrivio.tmobile.web.models.TMobileErrorCodes;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

public class PartnerOOBERegManager implements WebCommCallback {
	private static final String TAG = "PartnerOOBERegManager";
	private WebCommAsyncTask asyncTask;
	private WebCommCallback callback;
	private Context appContext;
	/**
	 * Static, so only the most recently registered callback gets started and completed
	 * notifications.
	 */
	private static OOBERegistrationCallback registrationCallback;
	/**
	 * Set true by both activation paths and not reset anywhere in this class.
	 */
	private boolean uiRetryDone;

	private static PartnerOOBERegManager instance = null;
	private String mdn;
	/**
	 * Passed to checkEligibility as its reactivate argument when the provisioning task runs.
	 */
	private boolean forceCheck;
	/**
	 * True only for the span of doBackgroundRegistration; the finally block clears it.
	 */
	private boolean oobeInProgress;

	/**
	 * Guards only the creation of the singleton.
	 */
	private static final Object lock = new Object();
	/**
	 * Held for the whole of a background registration; isOOBEEnabled treats a held lock, by any
	 * thread, as a reason to refuse a new attempt.
	 */
	private static final ReentrantLock registrationLock = new ReentrantLock();

	private PartnerOOBERegManager() {
	}

	/**
	 * Starts the upgrade alarm only when the feature type equals the MMS string resource; any
	 * other type stops it. A null name throws NullPointerException.
	 */
	private void scheduleFeatureAlarm(String name){
		ScheduleAlarmUpgrationTask alarmFeature = new ScheduleAlarmUpgrationTask(appContext);
		Tracer.d(TAG,"ScheduleAlarm featuretype : "+name);
		if(name.equals(appContext.getString(R.string.MMS)))
			alarmFeature.StartScheduledAlarm();
			else
			alarmFeature.StopScheduleAlarm();
	}

	/**
	 * Only a positive count is lowered, and the current time is then stored as the retry date; for
	 * example 3 becomes 2, while 0 or a missing value stays 0 and no date is written.
	 */
	private synchronized void decrementRetryCounter() {
		RegPolicyManager mgr = RegPolicyManager.getInstance(appContext);
		long retryCounter = mgr.getLongPolicy("OOBE_RETRY_COUNT", 0);
		if (retryCounter > 0) {
			retryCounter--;
			RegPolicyManager.getInstance(appContext).setLongPolicy("OOBE_RETRY_COUNT", retryCounter);
			long currentTime = System.currentTimeMillis();
			RegPolicyManager.getInstance(appContext).setLongPolicy("OOBE_RETRY_DATE", currentTime);
		}

		// Computed for the log line only; nothing else reads it.
		boolean forceOOBEModeEnabled = (retryCounter <= 0);

		Tracer.d(TAG, "forceOOBEModeEnabled : " + forceOOBEModeEnabled);
	}

	/**
	 * Any of the four other-brand response codes marks the user as not a T-Mobile user, sets
	 * eligibility false and stops. Every other code stores the data, sets up the subscription and
	 * may schedule the feature alarm.
	 */
	private void  handleEligibilityResponse(CheckEligibilityResponse eligibilityResponse){
		int responseCode = eligibilityResponse.getResponseCode();
		boolean isServicePlanIssue = true;
		ConfigManager configMgr = ConfigManager.getInstance(appContext);

		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "feature available in featuresets : "
					+ eligibilityResponse.getFeatureType() + " ResponseCode : " + responseCode);
		}

		if (responseCode == TMobileErrorCodes.ERROR_OTHER_BRAND_ISSUE1.getCode() ||
				responseCode == TMobileErrorCodes.ERROR_OTHER_BRAND_ISSUE2.getCode() ||
				responseCode == TMobileErrorCodes.ERROR_OTHER_BRAND_ISSUE3.getCode() ||
				responseCode == TMobileErrorCodes.ERROR_OTHER_BRAND_ISSUE4.getCode())
		{
			isServicePlanIssue = false;
		}
		eligibilityResponse.setTMobileUser(isServicePlanIssue);
		/*
		 * Perform T-Mobile specific activation if the user is identified as T-MOBILE
		 */
		if(!isServicePlanIssue)
			{
			Tracer.d(TAG,"Not a T-Mobile user, so do not handle server response");
			StateManager.getInstance(appContext).setEligible(false);
			return;
			}
		else{
				Tracer.d(TAG, "Handle Check ELigibility response");
				storeEligibilityData(appContext,eligibilityResponse);
				// When the AFFID_SKU_PAIR affiliate id equals this literal, catalog-visited
				// becomes the inverse of upsell eligibility; for every other id it is forced true.
				if(configMgr.getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR).equalsIgnoreCase("1383"))
					configMgr.setCatalogVisited(!eligibilityResponse.isUpsellEligible());
					else
					configMgr.setCatalogVisited(true);
					StateManager.getInstance(appContext).setEligible(true);
				Tracer.d(TAG, "MDN : "+DebugHelper.maskString(mdn));
				Tracer.d(TAG, "FeatureType : "+eligibilityResponse.getFeatureType());
				// Provisioning info is stored before the subscription is created, in that order,
				// from the same response.
				PartnerSubscriptionManager storeProvInfo = new PartnerSubscriptionManager(appContext,eligibilityResponse);
				storeProvInfo.storeProvisioningInfo();
				storeProvInfo.createSubscription();
				// The feature alarm is only touched when sync is on; otherwise any existing alarm
				// state is left as it is.
				if(configMgr.isSychON())
					scheduleFeatureAlarm(eligibilityResponse.getFeatureType());
				}

	}

	/**
	 * A missing policy reads as 0, so no retries are allowed until resetRetryData has stored a
	 * count.
	 */
	private boolean isRetryAllowed(){
		RegPolicyManager mgr = RegPolicyManager.getInstance(appContext);
		long retryCounter = mgr.getLongPolicy("OOBE_RETRY_COUNT", 0);

		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "Retry counter is " + retryCounter);
		}

		return (retryCounter > 0);
	}

	/**
	 * The context check sits outside the creation block, so the first call made while appContext
	 * is still null supplies it, even if another thread created the instance.
	 */
	public static PartnerOOBERegManager getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new PartnerOOBERegManager();
				}
			}
		}

		if (instance.appContext == null) {
			instance.setAppContext(context);
		}

		return instance;
	}

	public void registerCallback(OOBERegistrationCallback callback){
		registrationCallback = callback;
	}
	/**
	 * The values are overwritten with empty strings, not removed.
	 */
	private void clearPhoneAndEmail() {
		Tracer.d(TAG, "removing phone number and email address");
		RegPolicyManager mgr = RegPolicyManager.getInstance(appContext);
		mgr.setStringPolicy("PHONE_NUMBER", "");
		mgr.setStringPolicy("DEFAULT_EMAIL_ADDRESS", "");
	}

	private void clearPinAndPassword() {
		Tracer.d(TAG, "removing pin and password");
		RegPolicyManager mgr = RegPolicyManager.getInstance(appContext);
		mgr.setStringPolicy("MCAFEE_ACCOUNT_PASSWORD", "");
		mgr.setStringPolicy("PIN", "");
	}

	/**
	 * Reads the upsell status that storeEligibilityData has just stored, and formats the EULA
	 * accept time as yyyy-MM-dd HH:mm:ss in the device's default locale and time zone.
	 */
	private void reportEligibilityEvent() {
		String eligbilityStatus = ConfigManager.getInstance(appContext).getUpsellEligibleStatus()?"Eligible":"Non-Eligible";
		TMOGAReporting.CSPEventReport(appContext,appContext.getString(com.quavevex.suite.R.string.event_tmo_eligibility),
				"", appContext.getString(com.quavevex.suite.R.string.event_tmo_eligibility_label),
				ConfigManager.getInstance(appContext).getFeatureType(),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(StateManager.getInstance(appContext).getEulaAcceptTime())),
				eligbilityStatus,appContext.getString(com.quavevex.suite.R.string.event_tmo_eligibility_trigger),
				appContext.getString(com.quavevex.suite.R.string.event_tmo_eligibility_screen),
				appContext.getString(com.quavevex.suite.R.string.event_tmo_eligibility_feature),
				appContext.getString(com.quavevex.suite.R.string.event_tmo_eligibility_category), "", "", true);
	}

	private void setAppContext(Context context) {
		appContext = context.getApplicationContext();
	}
	/**
	 * Builds a separate PartnerSubscriptionManager only to store the feature configuration for
	 * this response.
	 */
	private void storeFeatureConfig2(CheckEligibilityResponse eligibilityResponse,Context context){
		PartnerSubscriptionManager storefeatureData = new PartnerSubscriptionManager(context,eligibilityResponse);
		storefeatureData.storeFeatureConfig();
	}
	/**
	 * Writes the eligibility response into ConfigManager, StateManager and TMobileStateManager,
	 * sends analytics attributes, and reports the eligibility event last, so the event sees the
	 * values stored here.
	 */
	private void storeEligibilityData(Context context, CheckEligibilityResponse eligibilityResponse) {
		ConfigManager configMgr = ConfigManager.getInstance(context);
		String featureType = eligibilityResponse.getFeatureType();
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "After license changed, feature is : " + featureType);
		}

		// The feature config is refreshed only for a device that is not activated and whose
		// feature type has changed. This has to run before setFeatureType below, which overwrites
		// the value compared here.
		if (!StateManager.getInstance(context).isActivated() && !configMgr.getFeatureType().equals(featureType) ) {
			storeFeatureConfig2(eligibilityResponse,context);
		}
		configMgr.setFeatureType(featureType);
		if (!TextUtils.isEmpty(eligibilityResponse.getTmoMsisdn())) {
			configMgr.setMDN(eligibilityResponse.getTmoMsisdn());
		}
		if (!TextUtils.isEmpty(eligibilityResponse.getTmoCustomerId())) {
			configMgr.setTMOCustomerId(eligibilityResponse.getTmoCustomerId());
		}
		configMgr.setUpsellEligibleStatus(eligibilityResponse.isUpsellEligible());
		int upsellResponseCode = eligibilityResponse.getUpsellResponseCode();
		// Upsell availability is false only when the upsell code equals ERROR_UPSELL_AVAILABLE;
		// every other code, success included, sets it true.
		if (upsellResponseCode == TMobileErrorCodes.ERROR_UPSELL_AVAILABLE.getCode()) {
			configMgr.setUpsellFeatureAvailability(false);
		} else {
			configMgr.setUpsellFeatureAvailability(true);
		}
		// The failure flag is cleared first, so it ends up true only for the unexpected-error and
		// server-error upsell codes.
		configMgr.setAccountServiceFailureStatus(false);
		if(	upsellResponseCode == TMobileErrorCodes.ERROR_UPSELL_UNEXPECTED_ERROR.getCode() ||
			upsellResponseCode == TMobileErrorCodes.ERROR_UPSELL_SERVER.getCode()) {
			configMgr.setAccountServiceFailureStatus(true);
		}
		// Boxed so it can be turned into a string for the analytics attribute.
		Boolean eligibility = eligibilityResponse.isUpsellEligible();

		Track.userAttribute()
				.add("User_IsEligible",eligibility.toString())
				.add("SIM_Operator", configMgr.getSourceValue())
				.add("TMO_LicenseType",featureType)
				.finish();

		// This decides the final MDN: the response's MSISDN if present, otherwise the mdn field
		// set by initiateProvisioning, not the msisdn argument given to checkEligibility.
		if (!TextUtils.isEmpty(eligibilityResponse.getTmoMsisdn())) {
			configMgr.setMDN(eligibilityResponse.getTmoMsisdn());
		} else {
			configMgr.setMDN(mdn);
		}

		String clientUniqueIdentifier = eligibilityResponse.getUniqueIdentifier();
		if (!TextUtils.isEmpty(clientUniqueIdentifier)) {
			TMobileStateManager.getInstance(context).setTmoUniqueIdentifier(clientUniqueIdentifier);
		}

		// Only activated devices get a product key; the component key is used when present,
		// otherwise the plain encrypted product key.
		if (StateManager.getInstance(appContext).isActivated()) {
			String ProductKey = eligibilityResponse.getEncryptedComponentProductKey();
			if (TextUtils.isEmpty(ProductKey)) {
				ProductKey = eligibilityResponse.getEncryptedProductKey();
			}
			StateManager.getInstance(context).setEncryptedProductKey(ProductKey);

			if (Tracer.isLoggable(TAG, 3)) {
				Tracer.d(TAG, "After CheckEligibility ProductKey Set to : " + StateManager.getInstance(context).getEncryptedProductKey());
			}
			Track.userAttribute()
					.dataSet("DefaultDataSet")
					.add("Product_ProductKey", ProductKey)
					.finish();
		}
		reportEligibilityEvent();
	}

	/**
	 * Returns at once after starting a minimum-priority thread. That thread builds credentials,
	 * runs the registration and always calls onOOBEActivationDone, whether the attempt passed or
	 * failed.
	 */
	public void attemptOOBEActivationIfApplicable() {
		if (isActivated()) {
			//Already activated. Return
			return;
		}
		if (!isOOBEEnabled()) {
			Tracer.d(TAG, "OOBE not enabled. Returning");
			return;
		}
		Tracer.d(TAG,
				"OOBE activation pending. Lets give it a try.. "
						+ "show up progress dialog after starting the thread");
		uiRetryDone = true;
		Thread oobeThread = new Thread() {
			@Override
			public void run() {
				Tracer.d(TAG, "OOBE activation - trying now");
				Credential reg_params = TMobileUtils.constructRegistrationParams(appContext,null);
				doBackgroundRegistration(reg_params);
				Tracer.d(TAG, "OOBE activation done - Either passed/failed");
				// Notify that OOBE activation is done
				ActivationManager.getInstance(appContext).onOOBEActivationDone();
			}
		};
		oobeThread.setPriority(Thread.MIN_PRIORITY);
		oobeThread.start();
	}

	/**
	 * The intent action and request code 100 must match those in isOOBEAlarmScheduled so that the
	 * same PendingIntent, and thus the same alarm, is found and cancelled.
	 */
	public void cancelPreviousOOBERetryAlarm() {
		if (!isOOBEAlarmScheduled()) {
			return;
		}
		Tracer.d(TAG, "cancelPreviousOOBERetryAlarm");
		Intent intent = new Intent("com.zenrivio.oobe.registration.retry");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext,
				100,
				intent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	/**
	 * Runs synchronously on the caller's thread. Data is stored only for a non-null, successful
	 * response; an unsuccessful response is still returned, and any exception is printed and
	 * yields null.
	 */
	public CheckEligibilityResponse checkEligibility(Context context, String msisdn, boolean reactivate) {
		CheckEligibilityResponse eligibilityResponse = null;
		try {
			eligibilityResponse = WebServicesClientImpl.checkEligibility(context, msisdn,reactivate);
			if (eligibilityResponse != null && eligibilityResponse.isTransactionSuccessful()) {
				storeEligibilityData(context, eligibilityResponse);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return eligibilityResponse;
	}

	/**
	 * Synchronized on the instance and also holding the static lock, so isOOBEEnabled from any
	 * thread sees an attempt as running. The persisted OOBE-started flag is set before
	 * registration, and needOOBERegistration reads it.
	 */
	public synchronized BackgroundRegistrationError.ResultCode doBackgroundRegistration(Credential credential) {
		Tracer.d(TAG, "processing credentials");
		BackgroundRegistrationError.ResultCode code = null;
		try {
			oobeInProgress = true;
			registrationLock.lock();
			if(registrationCallback!=null)
				registrationCallback.onOOBERegistrationStarted();
			RegPolicyManager.getInstance(appContext).setOOBEStarted(true);
			code = new PartnerSilentActivation(appContext).startOOBERegistartion(credential);
			if (Tracer.isLoggable(TAG, 3)) {
				Tracer.d(TAG, "result code is " + code);
			}

			processRegistrationResult(code);

			if (Tracer.isLoggable(TAG, 3)) {
				Tracer.d(TAG, "Result code of processing credential " + code);
			}

			// For example, with a count of 2, a network error leaves it at 2, while a PIN error
			// lowers it to 1.
			if (code != BackgroundRegistrationError.ResultCode.ERROR_NETWORK) {
				//Network errors don't consume a retry.
				decrementRetryCounter();
			}
			if(registrationCallback!=null)
				registrationCallback.onOOBERegistrationCompleted(code);
		} finally {
			oobeInProgress = false;
			registrationLock.unlock();
		}

		return code;
	}

	/**
	 * Cancels any pending retry alarm, then stores the default PIN and password as the OOBE
	 * credentials.
	 */
	public void forceOOBERegistration() {
		PartnerOOBERegManager.getInstance(appContext).cancelPreviousOOBERetryAlarm();
		PartnerOOBERegManager.getInstance(appContext).retainDefaultPinAndPassword();
	}

	/**
	 * On SUCCESS, marks OOBE complete, wipes the stored phone, email, PIN and password, and
	 * cancels the retry alarm; every other code leaves stored credentials in place for a later
	 * retry.
	 */
	void processRegistrationResult(BackgroundRegistrationError.ResultCode code) {
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "processing results " + code);
		}

		if (code == BackgroundRegistrationError.ResultCode.SUCCESS) {
			StateManager.getInstance(appContext).setOOBECompleted(true);
			setRegistrationCompleted(true);
			//Activation is complete now, lets clean all the persistent data.
			clearPhoneAndEmail();
			clearPinAndPassword();
			cancelPreviousOOBERetryAlarm();
		} else {
			setRegistrationCompleted(false);
			if (code == BackgroundRegistrationError.ResultCode.ERROR_NETWORK) {
			}
		}
	}
	/**
	 * Rebuilds a Credential from the values saved by saveCredentialsToPreferenceFile; the last
	 * constructor argument is passed as null.
	 */
	public Credential getStoredUserData() {
		RegPolicyManager rpm = RegPolicyManager.getInstance(appContext);
		String email_address = rpm.getOOBEEmail();
		String password = rpm.getOOBEPassword();
		String phone_number = rpm.getOOBEPhoneNumber();
		String pin = rpm.getOOBEPin();
		String activationCode = rpm.getActivationCode();
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "Stored data email: " + email_address
					+ " password: " + DebugHelper.maskString(password)
					+ " phone number: " + phone_number
					+ " pin: " + DebugHelper.maskString(pin));
		}

		Credential c = new Credential(email_address, password, phone_number, pin, activationCode, null);
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "Credential " + c.toString());
		}

		return c;
	}
	/**
	 * The task's processRequest reads mdn and forceCheck, so a second call before the request is
	 * built replaces them.
	 */
	public void initiateProvisioning(String msisdn, boolean force) {
		Tracer.d(TAG, "Initiate provisioning");
		mdn = msisdn;
		forceCheck = force;
		asyncTask = new WebCommAsyncTask(appContext, this, null);
		asyncTask.execute();
	}

	public boolean isActivated() {
		return RegPolicyManager.getInstance(appContext).isActivated();
	}

	public boolean isInProgress() {
		if (asyncTask != null) {
			return asyncTask.isInProgress();
		}

		return false;
	}

	/**
	 * The PendingIntent is looked up with FLAG_NO_CREATE, so it is non-null only while the retry
	 * alarm is set.
	 */
	public boolean isOOBEAlarmScheduled() {
		Intent intent = new Intent("com.zenrivio.oobe.registration.retry");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext,
				100,
				intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		boolean alarmSet = pendingIntent != null;
		Tracer.d(TAG, "Is alarm scheduled: " + alarmSet);
		return alarmSet;
	}

	/**
	 * Because isForceOOBEModeEnabled returns true, the result here comes down to whether
	 * registrationLock is currently held.
	 */
	public boolean isOOBEEnabled() {
		boolean retry = isRetryAllowed();
		boolean forceMode = isForceOOBEModeEnabled();
		boolean oobeLockEnabled = registrationLock.isLocked();

		boolean isOOBEENabled = ((retry || forceMode) && !oobeLockEnabled);
		Tracer.d(TAG, "isRetryAllowed : " + retry);
		Tracer.d(TAG, "forceOOBEModeEnabled : " + forceMode);
		Tracer.d(TAG, "oobeLockEnabled : " + oobeLockEnabled);
		Tracer.d(TAG, "isOOBEENabled : " + isOOBEENabled);

		return isOOBEENabled;
	}

	public boolean isOOBERegistrationInProgress() {
		return oobeInProgress;
	}

	public boolean isUIRetryDone(){
		return uiRetryDone;
	}
	/**
	 * True when the device is not activated, a registration has been started at some point (a
	 * persisted flag that this class never clears), and none is running in this process right now.
	 */
	public boolean needOOBERegistration() {
		RegPolicyManager rpm = RegPolicyManager.getInstance(appContext);
		boolean oobeStartedFlag = rpm.isOOBEStarted();
		Tracer.d(TAG, "isOOBEStarted : " + oobeStartedFlag);

		boolean oobeCompleteFlag = PartnerOOBERegManager.getInstance(appContext).isOOBERegistrationInProgress();
		Tracer.d(TAG, "isOOBERegistrationInProgress : " + oobeCompleteFlag);

		boolean needOOBEReg = (!rpm.isActivated() && oobeStartedFlag && !oobeCompleteFlag);
		Tracer.d(TAG, "needOOBERegistration : " + needOOBEReg);

		return needOOBEReg;
	}

	/**
	 * Marks the device not provisioned and not eligible before forwarding the error.
	 */
	@Override
	public void onError(Object requestData, WebCommResponse response) {
		Tracer.d(TAG, "Error occurred during provisioning. Setting provisioned flag to false");
		TMobileStateManager.getInstance(appContext).setProvisioned(false);
		StateManager.getInstance(appContext).setEligible(false);
		clearProvisioningState();
		if (callback != null) {
			callback.onError(requestData, response);
		}
	}

	/**
	 * The eligibility response is applied before the callback is told, so the callback sees the
	 * stored state; a null response skips handling but is still forwarded.
	 */
	@Override
	public void onSuccess(Object requestData, WebCommResponse response) {
		Tracer.d(TAG,"Transaction successful, response: " + response);
		CheckEligibilityResponse eligibility = (CheckEligibilityResponse) response;
		if (eligibility != null) {
			handleEligibilityResponse(eligibility);
		}
		if (callback != null) {
			callback.onSuccess(requestData, response);
		}
	}

	@Override
	public WebCommResponse processRequest(Object requestData) throws Exception {
		// The delegate's return value is discarded; the eligibility request below supplies the
		// result.
		if (callback != null) {
			callback.processRequest(requestData);
		}
		Tracer.d(TAG, "Execute provisioning request");
		return WebServicesClientImpl.checkEligibility(appContext, mdn, forceCheck);
	}

	/**
	 * Refills the persisted retry budget from ConfigManager and sets the retry date back to 0.
	 */
	public synchronized void resetRetryData() {
		ConfigManager configMgr = ConfigManager.getInstance(appContext);
		long retryCounter = configMgr.getOOBERetryCount();
		Tracer.d(TAG, "Silent Retry Count = " + retryCounter);

		RegPolicyManager mgr = RegPolicyManager.getInstance(appContext);
		mgr.setLongPolicy("OOBE_RETRY_COUNT", retryCounter);

		mgr.setLongPolicy("OOBE_RETRY_DATE", 0);
	}

	public void retainDefaultPinAndPassword() {
		RegPolicyManager mgr = RegPolicyManager.getInstance(appContext);
		mgr.setOOBEPassword("common123");
		mgr.setOOBEPin("111111");
	}

	/**
	 * Uses the same gates as attemptOOBEActivationIfApplicable but runs on the caller's thread.
	 * Since doBackgroundRegistration is synchronized on the same instance, the nested call
	 * re-enters the monitor instead of blocking.
	 */
	public synchronized void retryOOBEActivation() {
		if (isActivated()) {
			//Already activated. Return
			return;
		}
		if (!isOOBEEnabled()) {
			Tracer.d(TAG, "OOBE not enabled. Returning");
			return;
		}
		Tracer.d(TAG,
				"OOBE activation pending. Lets give it a try.. "
						+ "show up progress dialog after starting the thread");
		uiRetryDone = true;
		Tracer.d(TAG, "OOBE activation - trying now");
		Credential reg_params = TMobileUtils.constructRegistrationParams(appContext,null);
		doBackgroundRegistration(reg_params);
		Tracer.d(TAG, "OOBE activation done - Either passed/failed");
		// Notify that OOBE activation is done
		ActivationManager.getInstance(appContext).onOOBEActivationDone();
	}

	/**
	 * A null credential is ignored; otherwise each field is written as given, nulls included.
	 */
	public void saveCredentialsToPreferenceFile(Credential c) {
		if (c == null) {
			//do nothing
			return;
		}

		RegPolicyManager rpm = RegPolicyManager.getInstance(appContext);
		rpm.setOOBEEmail(c.getEmail());
		rpm.setOOBEPin(c.getPin());
		rpm.setOOBEPassword(c.getPassword());
		rpm.setOOBEPhoneNumber(c.getMsisdn());
		rpm.setActivationCode(c.getActivationCode());
	}

	public void setFlags(int flags) {
		StateManager rpm = StateManager.getInstance(appContext);
		rpm.setOOBEFlags(flags);
	}

	public void setWebCommCallback(WebCommCallback callback) {
		this.callback = callback;
	}

	/**
	 * Checks run in order and the first failure wins; for example, a credential with both an
	 * invalid PIN and an invalid email returns ERROR_PIN.
	 */
	public BackgroundRegistrationError.ResultCode verifyCredential(Credential credential) {
		BackgroundRegistrationError.ResultCode code = BackgroundRegistrationError.ResultCode.SUCCESS;
		if (credential == null) {
			code = BackgroundRegistrationError.ResultCode.ERROR_INVALID_DATA;
		} else if (!Credential.isValidPIN(credential.getPin())) {
			code = BackgroundRegistrationError.ResultCode.ERROR_PIN;
		} else if (!Credential.isValidEmailAddress(credential.getEmail())) {
			code = BackgroundRegistrationError.ResultCode.ERROR_EMAIL;
		} else if (TextUtils.isEmpty(credential.getActivationCode()) && TextUtils.isEmpty(credential.getSerialKey())
				&& !Credential.isValidPassword(credential.getPassword())) {
			// A password is only required without an activation code or serial key
			code = BackgroundRegistrationError.ResultCode.ERROR_PASSWORD;
		}
		return code;
	}

	private void clearProvisioningState() {
		
	}

	private void setRegistrationCompleted(boolean completed) {
	}

	public boolean isForceOOBEModeEnabled(){
		return true;
	}
}
