/*
 * Runs a silent background registration from a credential after checking device and policy
 * conditions, under a process-wide lock. startOOBERegistartion calls checkRegistrationAllowed, and
 * only on SUCCESS turns the credential into JSON, adds AFF_ID, records EULA acceptance and hands
 * the JSON to BackgroundRegistrationImpl while a partial wake lock is held.
 */
package com.zenrivio.oobe;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.oobe.BackgroundRegistrationError.ResultCode;
import com.zenrivio.oobe.storage.OOBEConfigManager;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;

import org.json.JSONObject;

public class PartnerSilentActivation {
    private final Context context;
    /**
     * Static, so calls through different instances still run one at a time.
     */
    private static final Object syncLock = new Object();

    public PartnerSilentActivation(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Checks run in a fixed order, and the first failure decides the code. For example, a tablet
     * without tablet silent activation support in a non-compliant country returns
     * TABLET_NOT_SUPPORTED, not ERROR_EXPORT_COMPLIANT. If every check passes, the result stays
     * SUCCESS.
     */
    private ResultCode checkRegistrationAllowed(Credential credential) {

        ResultCode lResultCode = ResultCode.SUCCESS;

        if (null == credential) {
            Tracer.d("IntentAdapter", "startBGRegistartion credentials null");
            lResultCode = ResultCode.ERROR_INVALID_DATA;
        } else if ((true == CommonPhoneUtils.isTablet(context))
                && (!OOBEConfigManager.getInstance(context)
                .isTabletSilentActivationSupported())) {
            /*
             * Tablets are allowed only when tablet silent activation is supported.
             */
            Tracer.d("IntentAdapter", "startBGRegistartion blocked for tablet");
            lResultCode = ResultCode.TABLET_NOT_SUPPORTED;
        } else if (false == CommonPhoneUtils
                .isExportCompliantCountry(context)) {
            Tracer.d("IntentAdapter",
                    "startBGRegistartion blocked for export compliant country");
            lResultCode = ResultCode.ERROR_EXPORT_COMPLIANT;
        } else if (!CommonPhoneUtils.validRegion(context)) {
            Tracer.d("IntentAdapter",
                    "startBGRegistartion not a valid mcc/mnc");
            lResultCode = ResultCode.ERROR_MCC_MNC_BLOCK;
        } else if (true == RegPolicyManager.getInstance(context)
                .isBackgroundReg()) {
            Tracer.d("IntentAdapter", "startBGRegistartion registration already in progress");
            lResultCode = ResultCode.REG_IN_PROGRESS;
        } else if (true == RegPolicyManager.getInstance(context).isActivated()) {
            Tracer.d("IntentAdapter", "startBGRegistartion user already registered");
            lResultCode = ResultCode.ALREADY_REGISTERED;
        }

        // Only the SUCCESS outcome is logged here; each failure is logged in its own branch.
        if (ResultCode.SUCCESS == lResultCode && Tracer.isLoggable("IntentAdapter", 3)) {
            Tracer.d("IntentAdapter", "isRegAllowed lResultCode:" + lResultCode);
        }
        return lResultCode;
    }

    /**
     * Returns UNKNOWN for any exception thrown on the way, including JSON errors from put;
     * otherwise it returns the check code or the background registration code.
     */
    public ResultCode startOOBERegistartion(Credential credential) {
        ResultCode lResultCode = ResultCode.UNKNOWN;
        Tracer.d("IntentAdapter", "startBGRegistartion called");
        PowerManager.WakeLock wakeLockIntentAdapter = null;
        try {
            // The checks and the registration share the lock, so a second caller cannot pass the
            // checks while the first is still registering.
            synchronized (syncLock) {
                lResultCode = checkRegistrationAllowed(credential);

                if (ResultCode.SUCCESS == lResultCode) {

                    JSONObject jsonCredential = credential.ToJson(context);
                    Tracer.d("IntentAdapter", "jsonCredential created");
                    ConfigManager configManager = ConfigManager.getInstance(context);
                    final String affid = configManager
                            .getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR);
                    // AFF_ID is added only when the configured value is non-empty.
                    if (!TextUtils.isEmpty(affid)) {
                        jsonCredential.put("AFF_ID", affid);
                    }
                    Tracer.d("IntentAdapter", "After AFFID : jsonCredential updated");

                    if (lResultCode == ResultCode.SUCCESS) {
                        // Recorded before registration starts, whatever its outcome.
                        RegUtils.setEulaAccepted(context);
                        // Keep the phone ON while we are with ourselves
                        wakeLockIntentAdapter = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AutoLogin");
                        // Held through the blocking registration call so the CPU keeps running
                        // even with the screen off.
                        wakeLockIntentAdapter.acquire();
                        BackgroundRegistrationImpl backgroundRegistartion = new BackgroundRegistrationImpl(context);
                        lResultCode = backgroundRegistartion.startRegistartion(jsonCredential);
                    }
                }
            }
        } catch (Exception e) {
            Tracer.w("IntentAdapter", "startOOBERegistartion: ", e);
            lResultCode = ResultCode.UNKNOWN;
        } finally {
            // Release the wakelock
            if (wakeLockIntentAdapter != null && wakeLockIntentAdapter.isHeld()) {
                // The finally block releases the lock on success, failure and exception; the null
                // and isHeld checks cover runs where the checks failed and no lock was created.
                wakeLockIntentAdapter.release();
            }
        }

        if (Tracer.isLoggable("IntentAdapter", 3)) {
            Tracer.d("IntentAdapter", "startBGRegistartion lResultCode:" + lResultCode);
        }
        return lResultCode;
    }
}
