/*
 * Runs a bound service whose binder entry point checks a caller key, makes sure the EULA is
 * accepted, and then registers the device either silently in the background or through an
 * activation screen. All state lives in static fields guarded by stateLock, so every instance
 * shares one flow in flight. The screen paths set resultPending, start an activity and block the
 * binder thread in waitForResult until some component calls setResultCode or setResultCodeAndWait.
 * retrieveRegData hands the credential built from the caller's bundle to other components, but
 * only while a flow is triggered.
 */
package com.zenrivio.oobe;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zenrivio.activation.DeferredRegistrationCheckReminder;
import com.zenrivio.activation.WelcomeActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.oobe.BackgroundRegistrationError.ResultCode;
import com.zenrivio.oobe.aidl.IMMSOOBERegistration;
import com.zenrivio.oobe.aidl.RegResult;
import com.zenrivio.oobe.storage.OOBEConfigManager;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.ScheduleManagerDelegate;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.EulaDetailsTrackModel;
import com.ixsarix.utils.QuaveVexIntents;

public final class OOBEService extends Service {

    /**
     * Guards the static flags below and the credential read in retrieveRegData; it is also the
     * monitor for waitForResult's wait and setResultCode's notifyAll, so both must synchronize on
     * this same object.
     */
    private static Object stateLock = new Object();
    /**
     * Used only for the pause of up to one second in setResultCodeAndWait, which onUnbind cuts
     * short with notifyAll.
     */
    private static Object waitLock = new Object();
    /**
     * True from an accepted initiateRegistration until that call finishes or the client unbinds;
     * while true, a second call gets ERROR_PREVIOUS_CALL_RUNNING and retrieveRegData may return
     * the credential.
     */
    private static boolean oobeTriggered;
    /**
     * Can also be set from outside through setRegInProgress; while true, initiateRegistration
     * returns REG_IN_PROGRESS without starting.
     */
    private static boolean regInProgress = false;
    /**
     * Set before an activity is launched and cleared by setResultCode or setResultCodeAndWait;
     * waitForResult loops while it is true.
     */
    private static boolean resultPending;
    /**
     * Result posted back by the launched screen; showEulaAndWait and launchRegistrationAndWait
     * reset it to UNKNOWN and return whatever it holds after the wait.
     */
    private static ResultCode resultCode = ResultCode.UNKNOWN;
    /**
     * Built from the caller's bundle in initiateRegistration, and null when the bundle lacks the
     * required fields.
     */
    private static Credential credential = null;

    public static boolean isOOBETriggerred() {
        synchronized (stateLock) {
            return oobeTriggered;
        }
    }

    /**
     * Returns null when the rule below fails. Example: EMAIL, PIN and SERIAL_KEY without PASSWORD
     * give a credential; EMAIL and PASSWORD without PIN give null unless ACTIVATION_CODE is
     * non-empty, and ACTIVATION_CODE alone is enough. Missing keys read as null, which
     * TextUtils.isEmpty treats as empty.
     */
    private Credential buildCredential(Bundle bundle) {
        Credential cred = null;

        String activationCode = bundle.getString("ACTIVATION_CODE");
        String bundlePin = bundle.getString("SERIAL_KEY");
        String userId = bundle.getString("EMAIL");
        String password = bundle.getString("PASSWORD");
        String msisdn = bundle.getString("MSISDN");
        String pin = bundle.getString("PIN");

        // Either full user credentials (email, pin and password or serial key) or an activation code are required
        if ((!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(pin)
                && (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(bundlePin)))
                || !TextUtils.isEmpty(activationCode))
        {
            cred = new Credential(userId, password, msisdn, pin, activationCode, bundlePin);
        }

        return cred;
    }

    /**
     * Validates first; only on SUCCESS are the retry data reset, the full credential saved and the
     * background registration run, whose code is returned. On any other validation code only email
     * and MSISDN are saved, with the other fields nulled, and the validation code is returned.
     */
    private BackgroundRegistrationError.ResultCode registerWithCredential(final Credential crdntl) {
        BackgroundRegistrationError.ResultCode resultCode = BackgroundRegistrationError.ResultCode.UNKNOWN;

        OOBERegManager oobeManager = OOBERegManager.getInstance(this);

        resultCode = oobeManager.validateCredential(crdntl);
        if (resultCode == BackgroundRegistrationError.ResultCode.SUCCESS)
        {
            oobeManager.resetRetryData();
            oobeManager.saveCredentialsToPreferenceFile(crdntl);

            resultCode = oobeManager.doBackgroundRegistration(crdntl);
        }
        else
        {
            oobeManager.saveCredentialsToPreferenceFile(new Credential(crdntl.getEmail(), null, crdntl.getMsisdn(), null, null, null));
        }

        return resultCode;
    }

    /**
     * Records a subscription lasting until Long.MAX_VALUE from now. If the configured
     * deferred-expiry day count is positive, it then schedules a daily-trigger reminder under a
     * fixed key; a count of zero or less schedules nothing.
     */
    private void scheduleDeferredCheck(final Context context) {
        ConfigManager configManager = ConfigManager.getInstance(context);
        if (Tracer.isLoggable("OOBEService", 3)) {
            Tracer.d("OOBEService", "new LicenseManagerDelegate(activity).getSubscriptionType(): " + (new LicenseManagerDelegate(context).getSubscriptionType()));
        }
        // The subscription is given an end time of Long.MAX_VALUE, so the day count is huge; it is
        // capped at the largest int.
        final long now = System.currentTimeMillis();
        long remainingDays = Long.MAX_VALUE - now;
        // Divides by the milliseconds in a day, 86,400,000. With Long.MAX_VALUE near 9.22e18 the
        // quotient is about 1.07e11, above Integer.MAX_VALUE of 2,147,483,647, so the stored value
        // is Integer.MAX_VALUE.
        long remainingMillis = remainingDays / (24 * 60 * 60 * 1000L);
        configManager.setSubscriptionInformation(5, (int) Math.min(remainingMillis, Integer.MAX_VALUE), Long.MAX_VALUE, now, true);
        int days = configManager
                .getIntegerConfig(ConfigManager.Configuration.DEFERRED_REGISTRATION_EXPIRE_DAY);
        if (days > 0) {
            DailyTrigger schedule = new DailyTrigger(days, 0L);
            ScheduleManagerDelegate scheduleMgrDelegate = new ScheduleManagerDelegate(context);
            scheduleMgrDelegate.set("mfe.schedule.deferred.registration.check", schedule,
                    new DeferredRegistrationCheckReminder());
            if (Tracer.isLoggable("OOBEService", 3)) {
                Tracer.d("OOBEService", "schedule: " + schedule);
            }
        }
        if (Tracer.isLoggable("OOBEService", 3)) {
            Tracer.d("OOBEService", "days: " + days);
        }
    }

    /**
     * With forced registration: no credential and silent gives ERROR_INVALID_DATA; no credential
     * and interactive opens the activation screen; an interactive credential with neither
     * activation code nor serial key also opens the screen; otherwise the credential is registered
     * in the background. Without forced registration the credential is ignored and
     * checkSubscriptionAndActivate decides.
     */
    private ResultCode performRegistration(boolean forceRegistration, boolean silentRegistration) {

        ResultCode resultCode = ResultCode.UNKNOWN;
        Credential bundleInfo = null;
        if (forceRegistration) {
            bundleInfo = credential;
            if (null == bundleInfo) {
                if (silentRegistration) {
                    resultCode = ResultCode.ERROR_INVALID_DATA;
                } else {
                    resultCode = launchRegistrationAndWait(this);
                }
            } else if (!silentRegistration
                    && TextUtils.isEmpty(bundleInfo.getActivationCode())
                    && TextUtils.isEmpty(bundleInfo.getSerialKey())) {
                // User should input serial key
                resultCode = launchRegistrationAndWait(this);
            } else {
                if (Tracer.isLoggable("OOBEService", 3)) {
                    Tracer.d("OOBEService", "is silent registration, do background registration now");
                }
                resultCode = registerWithCredential(bundleInfo);
            }
        } else {
            resultCode = checkSubscriptionAndActivate();
        }

        return resultCode;
    }

    /**
     * Registers only when the license reports subscription type 0; any other type returns
     * ERROR_ALREADY_ACTIVATED. The deferred check is scheduled only after the registrar returns
     * SUCCESS.
     */
    private ResultCode checkSubscriptionAndActivate() {
        ResultCode resultCode = ResultCode.SUCCESS;
        LicenseManagerDelegate delegate = new LicenseManagerDelegate(this);

        if (delegate.getSubscriptionType() == 0) {
            BackgroundRegistrar registrar = BackgroundRegistrar.getInstance(this);

            resultCode = registrar.startRegistration();
            if (resultCode == ResultCode.SUCCESS) {
                scheduleDeferredCheck(this);
            }
        } else {
            resultCode = ResultCode.ERROR_ALREADY_ACTIVATED;
        }
        return resultCode;
    }

    /**
     * Packs two bundle booleans into a bit mask, bit 1 for the VSM initial scan and bit 2 for the
     * AP scan. Both default to true, so a bundle with neither key stores 3, and
     * ENABLE_AP_INITIAL_SCAN set to false alone stores 1.
     */
    private void setOobeFlags(Bundle parameters) {
        boolean enableAp = parameters.getBoolean(
                "ENABLE_AP_INITIAL_SCAN", true);
        int oobeflags = 0;
        boolean enableVsm = parameters.getBoolean(
                "ENABLE_VSM_INITIAL_SCAN", true);
        if (enableVsm) {
            oobeflags = oobeflags | 1;
        }

        if (enableAp) {
            oobeflags = oobeflags | 2;
        }
        StateManager.getInstance(this).setOOBEFlags(oobeflags);
    }

    /**
     * Blocks the calling binder thread until a result is posted. It assigns the static resultCode,
     * not a local, and returns it as set by setResultCode; the caller then checks EULA acceptance
     * again instead of relying on this code.
     */
    private ResultCode showEulaAndWait(Context context) {
        resultCode = ResultCode.UNKNOWN;

        synchronized (stateLock) {
            resultPending = true;
        }

        Intent i = new Intent(context, WelcomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

        waitForResult();

        return resultCode;
    }

    /**
     * Opens the activation screen, waits the same way as showEulaAndWait, and on SUCCESS turns the
     * stored flag mask into the two initial-scan settings.
     */
    private ResultCode launchRegistrationAndWait(Context context) {
        resultCode = ResultCode.UNKNOWN;

        Tracer.d("OOBEService", "show registration");
        Intent i = InternalIntent.get(context, QuaveVexIntents.ACTIVATE_PHONE.toString());
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // resultPending is set before startActivity, so waitForResult cannot miss a result that
        // arrives quickly.
        synchronized (stateLock) {
            resultPending = true;
        }

        context.startActivity(i);
        waitForResult();

        if (resultCode == ResultCode.SUCCESS) {
            StateManager manager = StateManager.getInstance(context);
            // The argument 3 has both bits set. With a stored mask of 1, the VSM scan is enabled
            // and the AP scan disabled.
            int oobeflags = manager.getOOBEFlags(3);
            // Enable VSM scan at first Time only if this flag is set
            manager.setVSMInitialScanEnable((oobeflags & 1) != 0);
            manager.setAPInitialScanEnable((oobeflags & 2) != 0);
        }
        return resultCode;
    }

    /**
     * Returns null whenever no flow is triggered, including after onUnbind clears the flag, even
     * if a credential was built earlier.
     */
    public static Credential retrieveRegData() {
        synchronized (stateLock) {
            if (oobeTriggered) {
                return credential;
            } else {
                return null;
            }
        }
    }

    /**
     * Waiting on stateLock releases it, so setResultCode can enter. The while loop checks the flag
     * again after each wake, and an interrupt is only logged, so the thread keeps waiting until
     * resultPending is false.
     */
    private void waitForResult() {
        synchronized (stateLock) {

            while (resultPending) {
                try {
                    stateLock.wait();
                } catch (InterruptedException ie) {
                    Tracer.d("OOBEService", "", ie);
                }
            }
        }
    }

    public static void setRegInProgress(boolean doOrStop) {
        synchronized (stateLock) {
            regInProgress = doOrStop;
        }
    }

    /**
     * Posts the result and wakes every thread in waitForResult; they return the value set here.
     */
    public static void setResultCode(ResultCode resCode) {
        synchronized (stateLock) {
            resultCode = resCode;
            resultPending = false;
            stateLock.notifyAll();
        }
    }

    /**
     * Does the same as setResultCode, then holds the caller up to 1000 ms on waitLock, ending
     * early if onUnbind notifies; an interrupt just ends the pause.
     */
    public static void setResultCodeAndWait(ResultCode resCode) {
        synchronized (stateLock) {
            resultCode = resCode;
            resultPending = false;
            stateLock.notifyAll();
        }

        synchronized (waitLock) {
            try {
                waitLock.wait(1000);
            } catch (InterruptedException ie) {
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (Tracer.isLoggable("OOBEService", 3)) {
            Tracer.d("OOBEService", "onBind");
        }
        // Every bind receives the same binder stub, a field of this instance.
        return mIMMSOOBERegistration;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the flag stops retrieveRegData from handing out the credential and lets a new
        // initiateRegistration start; the notify releases any caller paused in
        // setResultCodeAndWait.
        synchronized (stateLock) {
            oobeTriggered = false;
        }

        synchronized (waitLock) {
            waitLock.notifyAll();
        }
        return super.onUnbind(intent);
    }

    // AIDL interface provides remote processes with a way to communicate with an application's services.
    public IMMSOOBERegistration.Stub mIMMSOOBERegistration = new IMMSOOBERegistration.Stub() {
        /**
         * Entry point for partners to initiate registration. The bundle passed in as a parameter must contain a
         * key that passes verification in order for registration to occur.
         */
        @Override
        public RegResult initiateRegistration(final Bundle bundle) throws RemoteException {
            final OOBEService service = OOBEService.this;
            if (Tracer.isLoggable("OOBEService", 3)) {
                Tracer.d("OOBEService", "initiateRegistration called");
            }
            ResultCode resultCode = ResultCode.UNKNOWN;
            // A null bundle, or a key that fails OOBEAuth.verify for the calling UID, skips all
            // work and returns UNKNOWN.
            if (bundle != null) {
                final String key = bundle.getString("KEY");
                if (!OOBEAuth.verify(service, Binder.getCallingUid(), key)) {
                    Tracer.d("OOBEService", "Verification failed.");
                } else {
                    boolean started = false;
                    // Test and set happen under one lock, so of two concurrent calls only one sets
                    // started; the other gets ERROR_PREVIOUS_CALL_RUNNING or REG_IN_PROGRESS.
                    synchronized (stateLock) {
                        if (oobeTriggered) {
                            // OOBE flow is in progress
                            resultCode = ResultCode.ERROR_PREVIOUS_CALL_RUNNING;
                        } else if (regInProgress) {
                            resultCode = ResultCode.REG_IN_PROGRESS;
                        } else {
                            oobeTriggered = true;
                            regInProgress = true;
                            started = true;
                        }
                    }

                    if (started) {
                        // Blocks this binder thread until the framework is initialized, before any
                        // configuration is read.
                        Framework.getInstance(OOBEService.this.getApplicationContext()).waitUntilInitialized();
                        // Authentication is successful
                        final ConfigManager configManager = ConfigManager
                                .getInstance(service);
                        // If no ConfigManager is returned, nothing runs and UNKNOWN is returned,
                        // though the flags are still cleared below.
                        if (configManager != null) {
                            final boolean forcedReg = configManager
                                    .getBooleanConfig(ConfigManager.Configuration.FORCE_REGISTRATION);
                            setOobeFlags(bundle);
                            boolean eulaAccepted = bundle.getBoolean("EULA_ACCEPTED");
                            // An IS_SILENT key in the bundle wins; the stored silent-registration
                            // setting applies only when the key is absent.
                            boolean isSilentRegistration = bundle.containsKey("IS_SILENT")
                                    ? bundle.getBoolean("IS_SILENT")
                                    : OOBEConfigManager.getInstance(OOBEService.this.getApplicationContext()).isSilentRegistration();
                            // EULA acceptance from the bundle or from earlier storage is
                            // persisted, tracking is scheduled and registration runs at once.
                            if (eulaAccepted || RegUtils.isEulaAccepted(service)) {
                                RegUtils.setEulaAccepted(service);
                                new EulaDetailsTrackModel(service).scheduleEulaTrack();
                                credential = buildCredential(bundle);

                                resultCode = performRegistration(forcedReg, isSilentRegistration);

                            } else if (isSilentRegistration) {
                                if (Tracer.isLoggable("OOBEService", 3)) {
                                    Tracer.d("OOBEService", "Eula is not accepted, return error");
                                }
                                resultCode = ResultCode.ERROR_MMS_EULA_NOT_ACCEPTED;
                            } else {
                                // In the interactive case the EULA is shown, and registration runs
                                // only if it was accepted; otherwise the code posted by the EULA
                                // screen is returned.
                                resultCode = showEulaAndWait(service);
                                if (RegUtils.isEulaAccepted(service)) {
                                    RegUtils.setEulaAccepted(service);
                                    new EulaDetailsTrackModel(service).scheduleEulaTrack();
                                    credential = buildCredential(bundle);

                                    resultCode = ResultCode.UNKNOWN;
                                    resultCode = performRegistration(forcedReg, isSilentRegistration);

                                }
                            }
                        }

                        // Runs on every started path, so a later call can begin.
                        synchronized (stateLock) {
                            oobeTriggered = false;
                            regInProgress = false;
                        }
                    }
                }
            }
            // Every path, including a failed verification, returns a RegResult carrying the code
            // and its description.
            final RegResult regResult = new RegResult();
            regResult.setResultCode(resultCode.getResultcode());
            regResult.setResultDesc(resultCode.getResultcodeDesc());
            if (Tracer.isLoggable("OOBEService", 3)) {
                Tracer.d("OOBEService", "OOBE returns " + regResult.getResultDesc());
            }
            return regResult;
        }
    };
}
