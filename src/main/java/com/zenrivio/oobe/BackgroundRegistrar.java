/*
 * Starts a registration on the application context and returns its result code synchronously,
 * using a new BackgroundRegistrationImpl for each call.
 */
package com.zenrivio.oobe;

import android.content.Context;

import com.zenrivio.oobe.BackgroundRegistrationError.ResultCode;

import org.json.JSONObject;

/**
 * Registers this device in the background: with the user's credential, or, with none, the device
 * alone (its operator and device details).
 */
public class BackgroundRegistrar {

    private final Context mContext;

    public BackgroundRegistrar(Context context) {
        mContext = context.getApplicationContext();
    }

    public static BackgroundRegistrar getInstance(Context context) {
        return new BackgroundRegistrar(context);
    }

    public ResultCode register(Credential credential) {
        // A null credential fails at once with ERROR_INVALID_DATA, without contacting the server.
        if (credential == null) {
            return ResultCode.ERROR_INVALID_DATA;
        }
        return new BackgroundRegistrationImpl(mContext).startRegistartion(credential.ToJson(mContext));
    }

    public ResultCode startRegistration() {
        // An empty request leaves every request field unset, since empty values are skipped when
        // the command is filled.
        return new BackgroundRegistrationImpl(mContext).startRegistartion(new JSONObject());
    }
}
