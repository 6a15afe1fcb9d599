/*
 * A process-wide singleton that keeps the pending user-update fields in memory and reads or writes
 * registration policy through RegPolicyManager. Fields are gathered over time with addKeyValueToUU
 * and sent together by sendUUToServer, which empties the map. The activation step and the target
 * action come from stored policies, so they survive a restart, while unsent fields do not.
 */
package com.zenrivio.activation;

import android.content.Context;

import com.ixsarix.commands.WSBaseCommand;
import com.zenrivio.commandService.MMSServerInterface;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.states.MTActivateState;
import com.zenrivio.registration.storage.RegPolicyManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activation of this device: the step it has reached (stored, so it outlives the process), the
 * fields of the user update ("UU") that the activation hands to the server, and the action it asks
 * the server for.
 */
public class ActivationManager {

    private static final String ACTIVATION_STATE = "ActivationState";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ActivationManager sInstance;

    private final Context mContext;
    /**
     * LinkedHashMap keeps fields in the order they were first added, which is the order they go
     * into the command; replacing a key keeps its first position.
     */
    private final Map<String, String> mUserUpdate = new LinkedHashMap<>();

    private ActivationManager(Context context) {
        // Holds the application context so the singleton never keeps an activity alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized ActivationManager getInstance(Context context) {
        // The first caller's context is used; contexts passed later are ignored.
        if (sInstance == null) {
            sInstance = new ActivationManager(context);
        }
        return sInstance;
    }

    /**
     * Moves the activation to a step (the registration screens set 4 once the account is attached).
     */
    public void setNewState(int state) {
        RegPolicyManager.getInstance(mContext).setIntPolicy(ACTIVATION_STATE, state);
    }

    /**
     * Adds a field to the user update; a later value of the same key replaces the earlier one.
     */
    public synchronized void addKeyValueToUU(String key, String value) {
        mUserUpdate.put(key, value);
    }

    /**
     * The action the activation asks the server for, from what registration learnt of the account:
     * none when the account already has this device, authenticate-and-attach for an existing account,
     * create-and-attach when the user has no account at all.
     */
    public String getTargetAction() {
        RegPolicyManager policyManager = RegPolicyManager.getInstance(mContext);
        // Trace: account and device known gives NONE; account but device unknown gives
        // AUTHENTICATE_ATTACH.
        if (policyManager.hasMcAfeeAccount()) {
            return policyManager.getDoesDeviceAlreadyExist() ? MTActivateState.ACTION_TYPE_NONE
                    : MTActivateState.ACTION_TYPE_AUTHENTICATE_ATTACH;
        }
        // Without this account: another account gives AUTHENTICATE_ATTACH, and no account at all
        // gives CREATE_ATTACH.
        return policyManager.hasAnotherMcAfeeAccount() ? MTActivateState.ACTION_TYPE_AUTHENTICATE_ATTACH
                : MTActivateState.ACTION_TYPE_CREATE_ATTACH;
    }

    /**
     * Sends the user update (the "uu" command with the fields added so far) to the command server
     * in the background; the fields sent are dropped.
     */
    public void sendUUToServer(boolean overSms) {
        WSBaseCommand uu = new WSBaseCommand(mContext, "uu") { };
        // Copied and cleared under the same lock as addKeyValueToUU, so a field added meanwhile
        // goes either into this command or into the next one.
        synchronized (this) {
            for (Map.Entry<String, String> field : mUserUpdate.entrySet()) {
                uu.addKeyValue(field.getKey(), field.getValue());
            }
            // Cleared before the send, so the fields are gone from memory whatever the send's
            // outcome.
            mUserUpdate.clear();
        }
        MMSServerInterface server = new MMSServerInterface(mContext, false);
        server.addCommand(uu);
        server.sendCommandsToServer(overSms, true, true);
    }

    /**
     * An OOBE (silent) registration attempt has ended: if it activated the device, the licence
     * observers are told.
     */
    public void onOOBEActivationDone() {
        // Only an activated device triggers the notification; an attempt that did not activate
        // changes nothing here.
        if (RegPolicyManager.getInstance(mContext).isActivated()) {
            new LicenseManagerDelegate(mContext).notifyLicenseChanged();
        }
    }
}
