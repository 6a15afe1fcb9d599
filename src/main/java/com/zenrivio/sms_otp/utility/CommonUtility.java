/*
 * Shared helpers for the SMS OTP flow. getEncryptedData encrypts text with AES, using the key
 * material from a default Secret built from an empty path and fixed constants. isConnected reports
 * whether the device's active network is in the CONNECTED state.
 */
package com.zenrivio.sms_otp.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrivio.activation.ActivationWebPage;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.encryption.AESEncryption;
import com.zenrivio.mobile.web.managers.Secret;

public class CommonUtility {
    private static final String logTag = "CommonUtility";

    /*
     *  Encrypts the text with AES using the default secret.
     * */
    public static String getEncryptedData(final Context aContext, final String aText) {
        // The empty path and the fixed salt and secret constants give the same key material on
        // every call within a context.
        final Secret custom_secret = Secret.getDefaultSecret(aContext, "", ActivationWebPage.SALT1, ActivationWebPage.ENCRYPTION_SECRET3);
        return AESEncryption.encryptInput(aText, custom_secret.getEncryptionSecret(), custom_secret.getSalt(), custom_secret.getKeySize());
    }

    // Check network availability
    public static boolean isConnected(Context aContext) {
        // A null context counts as offline instead of throwing.
        if (aContext == null) {
            Tracer.d(logTag, "Context is null");
            return false;
        }
        boolean bRet = false;
        ConnectivityManager cMgr = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cMgr == null)
            return false;
        // No active network is treated as DISCONNECTED. Only CONNECTED returns true, so a network
        // that is still CONNECTING reads as offline.
        NetworkInfo ni = cMgr.getActiveNetworkInfo();
        NetworkInfo.State nwState = null;
        if (ni == null) {
            nwState = NetworkInfo.State.DISCONNECTED;
        } else {
            nwState = ni.getState();
        }
        if (Tracer.isLoggable(logTag, 3)) {
            if (ni != null) {
                Tracer.d(logTag, "Network state = " + ni.getState());
            }
            Tracer.d(logTag, "isConnected, return value = " + (nwState != null && nwState == NetworkInfo.State.CONNECTED));
        }
        bRet = (nwState != null) && (nwState == NetworkInfo.State.CONNECTED);
        return bRet;
    }
}
