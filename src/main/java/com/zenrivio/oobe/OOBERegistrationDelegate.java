package com.zenrivio.oobe;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.tmobile.TMobileUtils;
import com.zenrivio.tmobile.registration.PartnerOOBERegManager;

/**
 * Singleton that runs an OOBE registration on a background thread and keeps
 * its state and callback, so a caller can reattach after being recreated.
 */
public class OOBERegistrationDelegate {
    private static final String TAG = "OOBERegistrationDelegate";
    /**
     * All registration work goes through the partner manager, not OOBERegManager.
     */
    private PartnerOOBERegManager partnerRegManager;
    private OOBERegistrationCallback callback;
    private BackgroundRegistrationError.ResultCode lastResultCode;
    private boolean inProgress;
    private Context context;

    private static OOBERegistrationDelegate instance;

    /**
     * Keeps only the application context, so a caller's activity is not held by the singleton.
     */
    private OOBERegistrationDelegate(Context context) {
        this.context = context.getApplicationContext();

        partnerRegManager = PartnerOOBERegManager.getInstance(this.context);
    }

    /**
     * Factory method.
     * 
     * @param context
     *            Context in which we are instantiating
     * 
     * @return instance of this class - gauranteed not to be null.
     */
    public static synchronized OOBERegistrationDelegate getInstance(Context context) {
        // Unlike OOBERegManager, null is not checked here; a null context fails inside the
        // constructor.
        if (instance == null) {
            instance = new OOBERegistrationDelegate(context);
        }
        return instance;
    }

    public BackgroundRegistrationError.ResultCode getLastResultCode() {
        return lastResultCode;
    }

    /**
     * Will return true while a registration is running
     * 
     * @return true if a registration is in progress, false otherwise
     */
    public boolean isInProgress() {
        return inProgress;
    }

    public void resetCallback(OOBERegistrationCallback newCallback) {
        callback = newCallback;
    }

    public void resetLastResultState() {
        lastResultCode = null;
    }

    /**
     * Starts a background thread to register the app.
     * 
     * @param newCallback
     *            Callback interface that can handle lifecycle events around
     *            starting and stopping the blocking operation
     * 
     * @return true unless the register operation is already in progress,
     *         otherwise false (indicating this call is ignored).
     */
    public boolean startOOBERegistration(OOBERegistrationCallback newCallback) {

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "startOOBERegistration called");
        }

        // The check and the set are not atomic and inProgress is not volatile, so two callers on
        // different threads could both start a registration.
        if (!isInProgress()) {
            lastResultCode = null;
            inProgress = true;

            callback = newCallback;
            // Both callbacks run on this new thread, not on the caller's thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.onOOBERegistrationStarted();
                    }
                    BackgroundRegistrationError.ResultCode resultCode = BackgroundRegistrationError.ResultCode.UNKNOWN;
                    try {
                        // Passes null as the second argument of constructRegistrationParams().
                        Credential credential = TMobileUtils.constructRegistrationParams(context, null);

                        // Resets the retry budget before the attempt, so a network failure can
                        // schedule silent retries.
                        partnerRegManager.resetRetryData();
                        partnerRegManager.saveCredentialsToPreferenceFile(credential);
                        resultCode = partnerRegManager.doBackgroundRegistration(credential);
                    } finally {
                        inProgress = false;
                        lastResultCode = resultCode;
                        OOBERegistrationCallback currentCallback = callback;
                        if (currentCallback != null) {
                            currentCallback.onOOBERegistrationCompleted(resultCode);
                            // The callback fires at most once per run. A caller that reattaches
                            // afterwards should read getLastResultCode().
                            callback = null;
                        }
                    }
                }

            }).start();

            return true;
        } else {
            return false;
        }
    }

}
