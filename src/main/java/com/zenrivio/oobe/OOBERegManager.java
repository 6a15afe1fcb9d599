/*
 * Runs a silent, retried background registration from credentials kept in the policy store.
 * attemptOOBEActivationIfApplicable checks activation and remaining retries, then reads the stored
 * credentials on a background worker and passes them to doBackgroundRegistration. That method runs
 * the registrar under a shared static lock, routes the result through processResult, and then
 * decrements the stored retry counter. processResult handles each outcome. On success it marks
 * completion and wipes the stored contact and credential data. On a network or unknown error with
 * retries left it schedules a broadcast alarm. Otherwise it wipes the credentials and zeroes the
 * counter. The counter persists in the policy store, and while it is zero isOOBEEnabled reports
 * false, so resetRetryData has to seed it first.
 */
package com.zenrivio.oobe;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrivio.activation.ActivationManager;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.oobe.storage.OOBEConfigManager;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.utils.AlarmUtils;
import com.zenrivio.wsstorage.StateManager;

import java.util.concurrent.locks.ReentrantLock;

/**
 * OOBE registration work for McAfee account credentials.
 * 
 */
public final class OOBERegManager {

    /**
     * Static and held for the whole registrar run, so isOOBEEnabled can see through isLocked that
     * an attempt is under way and not offer another.
     */
    private static final ReentrantLock registrationLock = new ReentrantLock();

    /**
     * Created lazily by the synchronized getInstance, so each process has one manager.
     */
    private static OOBERegManager instance = null;

    private final Context context;

    /**
     * Set to true once a background attempt is submitted; only a newly built manager starts it at
     * false again.
     */
    private boolean uiRetryDone;

    /**
     * Creates the OOBE registration manager for the given context.
     * 
     * @param context
     *            context for the manager.
     */
    private OOBERegManager(Context context) {
        // store away the Application Context to prevent context leaks
        this.context = context.getApplicationContext();
        //We are intializing this variable as for every App launch the manager instance would be initialized
        //and so the flag
        uiRetryDone = false;
    }

    /**
     * Lowers the counter only when it is above zero, so it never goes negative, and stamps the
     * time of that decrement. For example, a stored count of 2 becomes 1, while a count of 0 is
     * left untouched with no date written.
     */
    private synchronized void decrementRetryCount() {
        long counter = RegPolicyManager.getInstance(context).getLongPolicy(
                "OOBE_RETRY_COUNT", 0L);
        if (counter > 0) {
            RegPolicyManager.getInstance(context).setLongPolicy("OOBE_RETRY_COUNT", counter - 1);
            long currentTime = System.currentTimeMillis();
            RegPolicyManager.getInstance(context).setLongPolicy("OOBE_RETRY_DATE", currentTime);
        }
    }

    private synchronized void resetRetryCount() {
        RegPolicyManager.getInstance(context).setLongPolicy("OOBE_RETRY_COUNT", 0L);
    }

    /**
     * Read only; it does not change the counter, and logs it at debug level 3.
     */
    private boolean hasRetriesLeft() {
        long counter = RegPolicyManager.getInstance(context).getLongPolicy(
                "OOBE_RETRY_COUNT", 0L);
        if (Tracer.isLoggable("RetryOOBERegistration", 3)) {
            Tracer.d("RetryOOBERegistration", "Retry counter is " + counter);
        }
        return counter > 0;
    }

    /**
     * Overwrites the values with empty strings rather than removing the keys.
     */
    private void clearContactPolicies() {
        Tracer.d("RetryOOBERegistration", "removing phone number and email address");
        RegPolicyManager.getInstance(context).setStringPolicy("PHONE_NUMBER", "");
        RegPolicyManager.getInstance(context).setStringPolicy("DEFAULT_EMAIL_ADDRESS", "");
    }

    private void clearCredentialPolicies() {
        Tracer.d("RetryOOBERegistration", "removing pin and password");
        RegPolicyManager.getInstance(context).setStringPolicy("MCAFEE_ACCOUNT_PASSWORD", "");
        RegPolicyManager.getInstance(context).setStringPolicy("PIN", "");
    }

    /**
     * Factory method for OOBERegManager
     * 
     * @param context
     *            context used to create the manager, must not be null
     * @return OOBERegManager object
     */
    public synchronized static OOBERegManager getInstance(Context context) {
        // Checked before the singleton exists, but only the first caller's context is kept; later
        // contexts are ignored.
        if (context == null) {
            throw new IllegalArgumentException();
        }

        if (instance == null) {
            instance = new OOBERegManager(context);
        }

        return instance;
    }

    private void scheduleRetryAlarm(int counter) {
        // The alarm time is wall-clock now plus the configured period; for example, a period of
        // 60000 ms puts the alarm one minute from now.
        long delay = OOBEConfigManager.getInstance(context).getSilentRetryPeriod();
        long alarmDelay = System.currentTimeMillis() + delay;
        if (Tracer.isLoggable("RetryOOBERegistration", 3)) {
            Tracer.d("RetryOOBERegistration", "current time "
                    + System.currentTimeMillis() + "setting alarm at " + alarmDelay);
        }

        Intent intent = new Intent("com.zenrivio.oobe.registration.retry");
        // The same action and request code give a matching PendingIntent each time, so setting the
        // alarm again replaces the earlier one rather than adding a second.
        PendingIntent operation = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; the broadcast is delivered once the device is next awake
        // after that time.
        AlarmUtils.set(mgr, AlarmManager.RTC, alarmDelay, operation);
        Tracer.d("RetryOOBERegistration", "alarm has been scheduled");
    }

    /**
     * This is an entry point for attempting the pending OOBE activation.<br>
     * Attempts the pending OOBE activation, If left by checking <br>
     * {@link #isOOBEEnabled()}
     */
    public void attemptOOBEActivationIfApplicable() {
        // An activated app needs no OOBE attempt, so this returns before touching the retry state.
        if (isActivated()) {
            return;
        }
        
        if (isOOBEEnabled() == false) {
        	Tracer.d("RetryOOBERegistration", "OOBE not enabled. Returning");
            return;
        }

        Tracer.d("RetryOOBERegistration",
                "OOBE activation pending. Lets give it a try.. show up "
                        + "progress dialog after starting the thread");
        // Set before the work is queued and whatever the later outcome, so it records only that an
        // attempt was started.
        uiRetryDone = true;
        BackgroundWorker.submit(new TraceableRunnable("oobe", "register") {
        	        	           	
            @Override
            public void run() {
                Tracer.d("RetryOOBERegistration", "OOBE activation - trying now");
                Credential storedUserData = getStoredUserData();
            	doBackgroundRegistration(storedUserData);
                Tracer.d("RetryOOBERegistration",
                        "OOBE activation done - Either passed/failed");
                // Reached after doBackgroundRegistration returns, whether it succeeded or failed.
                ActivationManager.getInstance(context).onOOBEActivationDone();
            }
        });
    }

    /**
     * processes the given credential in background
     * 
     * @param credential
     *            user credentials
     * @return result code of the registration
     */
    public synchronized BackgroundRegistrationError.ResultCode doBackgroundRegistration(Credential credential) {
        Tracer.d("RetryOOBERegistration", "processing credentials");
        BackgroundRegistrationError.ResultCode result;
        try {
            // Together with the instance monitor held by this synchronized method, this keeps
            // registrations from running at the same time and makes isOOBEEnabled report false
            // meanwhile.
            registrationLock.lock();
            BackgroundRegistrar registrar = new BackgroundRegistrar(context);
            result = registrar.register(credential);
            if (Tracer.isLoggable("RetryOOBERegistration", 3)) {
                Tracer.d("RetryOOBERegistration", "result code is " + result);
            }

            // Runs before the decrement, so processResult sees the count as it was before this
            // attempt. With a count of 1 and a network error, an alarm is scheduled and the count
            // then drops to 0.
            processResult(result);
            if (Tracer.isLoggable("RetryOOBERegistration", 3)) {
                Tracer.d("RetryOOBERegistration", "Result code of processing credential "
                        + result);
            }
            // Runs for every result, including success. After processResult has reset the count to
            // zero, this step changes nothing.
            decrementRetryCount();
        } finally {
            registrationLock.unlock();
        }
        return result;
    }

    void processResult(BackgroundRegistrationError.ResultCode result) {
        if (Tracer.isLoggable("RetryOOBERegistration", 3)) {
            Tracer.d("RetryOOBERegistration", "processing results " + result);
        }
        // Only success clears the contact data; the failure branches keep the email and phone
        // number for a later attempt.
        if (result == BackgroundRegistrationError.ResultCode.SUCCESS) {
            StateManager.getInstance(context).setOOBECompleted(true);
            clearContactPolicies();
            clearCredentialPolicies();
        } else if (result == BackgroundRegistrationError.ResultCode.ERROR_NETWORK
                || result == BackgroundRegistrationError.ResultCode.UNKNOWN) {
            long retryCount = RegPolicyManager.getInstance(context).getLongPolicy(
                    "OOBE_RETRY_COUNT", 0L);
            if (Tracer.isLoggable("RetryOOBERegistration", 3)) {
                Tracer.d("RetryOOBERegistration", "processResult Retry counter is "
                        + retryCount);
            }
            // Example: a count of 2 after a network failure schedules an alarm. A count of 0
            // instead wipes the PIN and password and writes 0 again.
            if (retryCount > 0) {
                Tracer.d("RetryOOBERegistration", "going to schedule alarm");
                scheduleRetryAlarm((int) retryCount);
            } else {
                clearCredentialPolicies();
                resetRetryCount();
            }
        } else {
            // Covers every other code, such as PIN, email or password errors, which retrying would
            // not fix.
            clearCredentialPolicies();
            resetRetryCount();
        }
    }

    /**
     * get stored OOBE credentials from preference xml
     * 
     * @return credential object containing the stored user data
     */
    public Credential getStoredUserData() {
        RegPolicyManager policyManager = RegPolicyManager.getInstance(context);
        String email = policyManager.getOOBEEmail();
        String pass = policyManager.getOOBEPassword();
        String phone = policyManager.getOOBEPhoneNumber();
        String pin = policyManager.getOOBEPin();
        String activationCode = policyManager.getActivationCode();
        if (Tracer.isLoggable("RetryOOBERegistration", 3)) {
            Tracer.d("RetryOOBERegistration", "Stored data phone number: " + phone);
        }
        // The sixth argument is always null here, so stored data never carries that value.
        Credential credential = new Credential(email, pass, phone, pin, activationCode, null);
        if (Tracer.isLoggable("RetryOOBERegistration", 3)) {
            Tracer.d("RetryOOBERegistration", "Credential " + credential.toString());
        }
        return credential;
    }

    /**
     * Checks run in order and the first failure wins. Null gives ERROR_INVALID_DATA. A non-empty
     * activation code passes at once, skipping the PIN, email and password checks. The password is
     * checked only when the serial key is also empty.
     */
    BackgroundRegistrationError.ResultCode validateCredential(Credential credential) {
        BackgroundRegistrationError.ResultCode result = BackgroundRegistrationError.ResultCode.SUCCESS;
        if (credential == null) {
            result = BackgroundRegistrationError.ResultCode.ERROR_INVALID_DATA;
        } else if (!TextUtils.isEmpty(credential.getActivationCode())) {
            result = BackgroundRegistrationError.ResultCode.SUCCESS;
        } else if (!Credential.isValidPIN(credential.getPin())) {
            result = BackgroundRegistrationError.ResultCode.ERROR_PIN;
        } else if (!Credential.isValidEmailAddress(credential.getEmail())) {
            result = BackgroundRegistrationError.ResultCode.ERROR_EMAIL;
        } else if (TextUtils.isEmpty(credential.getActivationCode()) && TextUtils.isEmpty(credential.getSerialKey())
                && !Credential.isValidPassword(credential.getPassword())) {
            result = BackgroundRegistrationError.ResultCode.ERROR_PASSWORD;
        }
        return result;
    }

    /**
     * checks whether activation is executed
     * 
     * @return true if activation is executed, false otherwise
     */
    public boolean isActivated() {
        return RegPolicyManager.getInstance(context).isActivated();
    }

    /**
     * checks whether OOBE is enabled.If background retries are yet to be
     * executed, then OOBE is enabled
     * 
     * @return true if OOBE is enabled , false otherwise
     */
    public boolean isOOBEEnabled() {
        // Both must hold, so OOBE is off while the counter is zero or while another thread holds
        // the registration lock.
        return hasRetriesLeft() && !registrationLock.isLocked();
    }
    
    public boolean isUIRetryDone() {
        return uiRetryDone;
    }

    /**
     * Reset the retry count and retry date.
     */
    public synchronized void resetRetryData() {
        // Seeds the counter with the configured number of silent retries and clears the date. For
        // example, a configured 3 allows three counted attempts before the count reaches zero.
        long silentRetries = OOBEConfigManager.getInstance(context).getSilentRetryCount();
        RegPolicyManager.getInstance(context).setLongPolicy("OOBE_RETRY_COUNT", silentRetries);
        RegPolicyManager.getInstance(context).setLongPolicy("OOBE_RETRY_DATE", 0L);
    }

    /**
     * This API is used to save credentials provided by the user to the shared
     * preference xml
     * 
     * @param credential
     *            - contains user provided credentials
     */
    public void saveCredentialsToPreferenceFile(Credential credential) {
        // A null credential leaves all stored values as they were.
        if (credential == null) {
            return;
        }
        RegPolicyManager policyManager = RegPolicyManager.getInstance(context);
        policyManager.setOOBEEmail(credential.getEmail());
        policyManager.setOOBEPin(credential.getPin());
        policyManager.setOOBEPassword(credential.getPassword());
        // The number is stored under the OOBE phone setting, which getStoredUserData reads back as
        // the phone field.
        policyManager.setOOBEPhoneNumber(credential.getMsisdn());
        policyManager.setActivationCode(credential.getActivationCode());
    }

    /**
     * OOBE Flags value setter method
     * 
     * @param value
     *            flags to store
     */
    public void setFlags(int value) {
        // Passes the value straight to StateManager; this class does not read the flags.
        StateManager.getInstance(context).setOOBEFlags(value);
    }
}
